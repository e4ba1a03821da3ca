/*
 * Collects small top-level helpers that build strings, lists, maps and refs, check arguments for
 * null, set frame layout params and forward calls to Android, Koin, coroutine, Joda-Time and Play
 * services APIs. Most helpers are independent: each takes everything it needs as parameters and
 * keeps no state between calls. The null-checking helpers take each value together with a name,
 * and a null value throws with that name in the message. The builder-appending helpers change the
 * builder they are given and return a snapshot of its text. The suppressions let this file reach
 * members that are not otherwise visible, such as RecyclerView.exceptionLabel and the Result
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtils")

package app.util

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import java.util.ResourceBundle
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import org.jetbrains.anko.internals.AnkoInternals
import org.joda.time.format.PeriodFormatterBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.xmlpull.v1.XmlPullParser

/**
 * The other argument is only checked for null, and the result is the length of source alone.
 */
fun checkedLength(source: CharSequence?, sourceName: String, other: Any?, otherName: String): Int {
    Intrinsics.checkParameterIsNotNull(source, sourceName)
    Intrinsics.checkParameterIsNotNull(other, otherName)
    return source!!.length
}

/**
 * A null prefix becomes "null" and adds 4; a prefix "abc" with length 2 gives 5.
 */
fun stringLengthOffset(prefix: Any?, length: Int): Int {
    return prefix.toString().length + length
}

/**
 * Stores the pair's second value under key, not under the pair's first value, and returns the
 * running count moved on by increment, for example count 3 with increment 1 gives 4.
 */
fun putPairValue(pair: Pair<*, *>, map: MutableMap<Any?, Any?>, key: Any?, count: Int, increment: Int): Int {
    map.put(key, pair.second)
    return count + increment
}

/**
 * An index outside 0 until the length of source throws before the transformation runs.
 */
fun mapCharAt(source: CharSequence, index: Int, transformation: (Char) -> Any?): Any? {
    return transformation.invoke(source[index])
}

/**
 * The context is taken from the manager and wrapped with theme only when needed, so the factory
 * always receives the themed context.
 */
fun wrapContextAndApply(internals: AnkoInternals, manager: ViewManager, theme: Int, factory: (Context) -> Any?): Any? {
    return factory.invoke(internals.wrapContextIfNeeded(internals.getContext(manager), theme))
}

/**
 * Shifts offset by start, scales by length and adds index: offset 5, start 2, length 3 and index 1
 * give (5 - 2) * 3 + 1 = 10.
 */
fun scaleValue(offset: Float, start: Float, length: Float, index: Float): Float {
    return (offset - start) * length + index
}
/**
 * Resolves the instance by the Kotlin class of clazz with the given qualifier and parameters;
 * owner is only checked for null.
 */
fun getKoinInstance(scope: Scope?, scopeName: String, owner: Any?, ownerName: String, clazz: Class<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any? {
    Intrinsics.checkParameterIsNotNull(scope, scopeName)
    Intrinsics.checkParameterIsNotNull(owner, ownerName)
    return scope!!.get<Any?>(clazz.kotlin, qualifier, parameters)
}


fun newBuilderFromChar(firstChar: Char): StringBuilder {


    return StringBuilder().append(firstChar)
}

fun newBuilderFromString(findPosition: String?): StringBuilder {


    return StringBuilder().append(findPosition)
}

/**
 * The length sets only the builder's starting capacity, so longer text still fits: name "item"
 * with position 3 gives "item3".
 */
fun buildStringWithInt(length: Int, name: String?, position: Int): String {


    return StringBuilder(length).append(name).append(position).toString()
}

fun buildStringWithTwoInts(length: Int, attr: String?, self: Int, namespace: String?, index: Int): String {


    return StringBuilder(length).append(attr).append(self).append(namespace).append(index).toString()
}

fun buildStringThree(length: Int, name: String?, value: String?, namespace: String?): String {


    return StringBuilder(length).append(name).append(value).append(namespace).toString()
}

/**
 * exceptionLabel is not public on RecyclerView, which is why the file suppresses visibility
 * checks.
 */
fun appendViewLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun appendClassName(clazz: Class<*>, builder: StringBuilder, suffix: String?): String {
    builder.append(clazz.name)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The simple name appears twice: class Foo with middle " vs " and suffix "." gives "Foo vs Foo.".
 */
fun appendClassSimpleNames(clazz: Class<*>, builder: StringBuilder, middle: String?, suffix: String?): String {
    builder.append(clazz.simpleName)
    builder.append(middle)
    builder.append(clazz.simpleName)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Appending a Class uses its toString, so the text starts with "class " or "interface " before the
 * full name.
 */
fun appendObjectClass(value: Any, builder: StringBuilder): String {
    builder.append(value.javaClass)
    return builder.toString()
}

fun appendObjectClassName(value: Any, builder: StringBuilder, suffix: String?): String {
    builder.append(value.javaClass.name)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Both arguments are only checked for null, and the list returned is always new and empty.
 */
fun newArrayList(first: Any?, firstName: String, second: Any?, secondName: String): ArrayList<Any?> {
    Intrinsics.checkParameterIsNotNull(first, firstName)
    Intrinsics.checkParameterIsNotNull(second, secondName)
    return ArrayList()
}

fun iteratorOfIterable(iterable: Iterable<*>?, iterableName: String, other: Any?, otherName: String): Iterator<*> {
    Intrinsics.checkParameterIsNotNull(iterable, iterableName)
    Intrinsics.checkParameterIsNotNull(other, otherName)
    return iterable!!.iterator()
}

fun iteratorOfSequence(sequence: Sequence<*>?, sequenceName: String, other: Any?, otherName: String): Iterator<*> {
    Intrinsics.checkParameterIsNotNull(sequence, sequenceName)
    Intrinsics.checkParameterIsNotNull(other, otherName)
    return sequence!!.iterator()
}

/**
 * Replaces any value already under key; the returned list is the one stored, so adding to it also
 * changes the map entry.
 */
fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

fun newBuilderStringIntString(prefix: String?, value: Int, suffix: String?): StringBuilder {

    return StringBuilder().append(prefix).append(value).append(suffix)
}

fun newBuilderStringObjectString(prefix: String?, value: Any?, suffix: String?): StringBuilder {

    return StringBuilder().append(prefix).append(value).append(suffix)
}

fun newBuilderStrings(namespace: String?, name: String?): StringBuilder {

    return StringBuilder().append(namespace).append(name)
}

fun newBuilderThreeStrings(namespace: String?, name: String?, parent: String?): StringBuilder {

    return StringBuilder().append(namespace).append(name).append(parent)
}

/**
 * The prefix may not be null here, unlike stringPlusInt, where a null prefix becomes "null".
 */
fun concatStringInt(prefix: String, value: Int): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * Any null part becomes the text "null": a null prefix, value 5 and suffix "px" give "null5px".
 */
fun concatStringIntString(prefix: String?, value: Int, suffix: String?): String {
    return prefix + value + suffix
}

fun concatStringLong(prefix: String?, value: Long): String {
    return prefix + value
}

fun concatStringObject(prefix: String?, value: Any?): String {
    return prefix + value
}

fun concatStringObjectString(prefix: String?, value: Any?, suffix: String?): String {
    return prefix + value + suffix
}

fun concatFourParts(first: String?, second: Any?, third: String?, fourth: Any?): String {

    return first + second + third + fourth
}

fun concatStrings(first: String?, second: String?): String {

    return first + second
}

fun concatThreeStrings(first: String?, second: String?, third: String?): String {

    return first + second + third
}

/**
 * The builder keeps the appended text, so later appends to the same builder build on it.
 */
fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendObjectChar(builder: StringBuilder, value: Any?, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendObjectString(builder: StringBuilder, value: Any?, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, value: String?, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, suffix: String?): String {
    builder.append(parser.positionDescription)
    builder.append(suffix)
    return builder.toString()
}
/**
 * The binder is read and converted before the parcel is recycled, and the parcel must not be used
 * after this call.
 */
fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {


    return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }
}

/**
 * The result is only checked: a failure rethrows its exception, and otherwise the new ref starts
 * with a null element, not the result.
 */
fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
    // Throws the failure's exception when the result is a failure.
    Result<Any?>(result).throwOnFailure()
    return Ref.ObjectRef()
}

/**
 * As with newObjectRef, the result is only checked, and the new ref's element starts at 0.
 */
fun newIntRef(result: Any?): Ref.IntRef {
    // Throws the failure's exception when the result is a failure.
    Result<Any?>(result).throwOnFailure()
    return Ref.IntRef()
}

/**
 * Copies size - index - start elements: size 10, index 2 and start 3 copy 5. A negative count or a
 * range that runs past either array throws.
 */
fun copyArrayRange(size: Int, index: Int, start: Int, source: Any, sourcePos: Int, destination: Any, destinationPos: Int) {

    System.arraycopy(source, sourcePos, destination, destinationPos, size - index - start)
}

/**
 * Changes the given definition in place, while the returned Options are new and are not attached
 * to it.
 */
fun <T> configureDefinition(definition: BeanDefinition<T>, function: Definition<T>, kind: Kind, createdAtStart: Boolean, override: Boolean): Options {
    definition.definition = function
    definition.kind = kind
    return Options(createdAtStart, override)
}


/**
 * Restores the canvas to saveCount, undoing every save made after that count was taken, between
 * the two finally markers.
 */
fun restoreCanvasFinally(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    canvas.restoreToCount(saveCount)
    InlineMarker.finallyEnd(endMarker)
}

fun cancelChannelConsumed(startMarker: Int, channel: ReceiveChannel<*>, cause: Throwable?, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    channel.cancelConsumed(cause)
    InlineMarker.finallyEnd(endMarker)
}

/**
 * Replaces any existing layout params of the view; width and height may be sizes in pixels or the
 * MATCH_PARENT and WRAP_CONTENT constants.
 */
fun setLayoutParamsSize(view: View?, viewName: String, width: Int, height: Int) {
    Intrinsics.checkParameterIsNotNull(view, viewName)
    view!!.layoutParams = FrameLayout.LayoutParams(width, height)
}

fun setLayoutParamsGravity(view: View?, viewName: String, width: Int, height: Int, gravity: Int) {
    Intrinsics.checkParameterIsNotNull(view, viewName)
    view!!.layoutParams = FrameLayout.LayoutParams(width, height, gravity)
}

/**
 * The params are completed by init before being set on the view, so the view receives its final
 * values in a single assignment.
 */
fun configureFrameParams(view: View?, viewName: String, init: ((FrameLayout.LayoutParams) -> Any?)?, initName: String, width: Int, height: Int) {
    Intrinsics.checkParameterIsNotNull(view, viewName)
    Intrinsics.checkParameterIsNotNull(init, initName)
    val params = FrameLayout.LayoutParams(width, height)
    init!!.invoke(params)
    view!!.layoutParams = params
}

fun configureFrameParamsGravity(view: View?, viewName: String, init: ((FrameLayout.LayoutParams) -> Any?)?, initName: String, width: Int, height: Int, gravity: Int) {
    Intrinsics.checkParameterIsNotNull(view, viewName)
    Intrinsics.checkParameterIsNotNull(init, initName)
    val params = FrameLayout.LayoutParams(width, height, gravity)
    init!!.invoke(params)
    view!!.layoutParams = params
}

/**
 * The parcel is filled with value before it is passed with code to zzb on the same proxy.
 */
@Throws(RemoteException::class)
fun writeInterfaceParcel(proxy: zza, value: IInterface?, code: Int) {
    val parcel = proxy.zza()
    zzc.zza(parcel, value)
    proxy.zzb(code, parcel)
}

@Throws(RemoteException::class)
fun writeBooleanParcel(proxy: zza, value: Boolean, code: Int) {
    val parcel = proxy.zza()
    zzc.writeBoolean(parcel, value)
    proxy.zzb(code, parcel)
}

/**
 * Checks run in order, so the first null argument throws and the arguments after it are not
 * checked.
 */
fun checkThreeNotNull(first: Any?, firstName: String, second: Any?, secondName: String, third: Any?, thirdName: String) {
    Intrinsics.checkParameterIsNotNull(first, firstName)
    Intrinsics.checkParameterIsNotNull(second, secondName)
    Intrinsics.checkParameterIsNotNull(third, thirdName)
}

fun checkFourNotNull(first: Any?, firstName: String, second: Any?, secondName: String, third: Any?, thirdName: String, fourth: Any?, fourthName: String) {
    Intrinsics.checkParameterIsNotNull(first, firstName)
    Intrinsics.checkParameterIsNotNull(second, secondName)
    Intrinsics.checkParameterIsNotNull(third, thirdName)
    Intrinsics.checkParameterIsNotNull(fourth, fourthName)
}

/**
 * A continuation may be resumed only once, so calling this after it has already resumed fails.
 */
fun resumeWithFailure(error: Throwable, continuation: Continuation<Any?>) {
    continuation.resumeWith(Result.failure(error))
}

/**
 * The suffixes read from the bundle are split by the separator pattern, and each suffix pairs with
 * the regular expression at the same index; a missing key throws from the bundle.
 */
fun appendSuffixesFromBundle(bundle: ResourceBundle, key: String, separator: String, builder: PeriodFormatterBuilder, regularExpressions: Array<String>) {
    // Splits the suffixes in the resource by the regular expression.
    builder.appendSuffix(regularExpressions, Pattern.compile(separator).split(bundle.getString(key)))
}

/**
 * A range is empty when its first value is above its last, so 5..3 gives true and 3..3 gives
 * false.
 */
fun isRangeEmpty(value: Any?, valueName: String, range: IntRange?, rangeName: String): Boolean {
    Intrinsics.checkParameterIsNotNull(value, valueName)
    Intrinsics.checkParameterIsNotNull(range, rangeName)
    return range!!.isEmpty()
}
fun stringPlusInt(prefix: String?, value: Int): String {
    return prefix + value
}
/**
 * Unlike appendClassName, this returns nothing, so the caller reads the text from the builder.
 */
fun appendClassNameOnly(clazz: Class<*>, builder: StringBuilder, suffix: String?) {
    builder.append(clazz.name)
    builder.append(suffix)
}
fun newLinkedHashMap(first: Any?, firstName: String, second: Any?, secondName: String): LinkedHashMap<Any?, Any?> {
    Intrinsics.checkParameterIsNotNull(first, firstName)
    Intrinsics.checkParameterIsNotNull(second, secondName)
    return LinkedHashMap()
}
/**
 * The tag comes last among the parameters; message and value are joined, with null becoming
 * "null".
 */
fun logVerbose(message: String?, value: Any?, tag: String?) {
    Log.v(tag, message + value)
}
/**
 * The bundle holds only this one string entry.
 */
fun newBundleWithString(key: String?, value: String?): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    return bundle
}
