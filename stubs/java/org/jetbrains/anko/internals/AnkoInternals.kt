// Stand-in for Anko's internals (not served here): intent building and view-manager contexts.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewManager
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) {
            val extras = Bundle()
            for ((key, value) in params) {
                // Char, Short, Byte and array values go to putSerializable here, where Anko uses
                // their typed putters. Other types throw IllegalArgumentException here, not
                // AnkoException as in Anko.
                when (value) {
                    null -> extras.putSerializable(key, null)
                    is Int -> extras.putInt(key, value)
                    is Long -> extras.putLong(key, value)
                    is Float -> extras.putFloat(key, value)
                    is Double -> extras.putDouble(key, value)
                    is Boolean -> extras.putBoolean(key, value)
                    is String -> extras.putString(key, value)
                    is CharSequence -> extras.putCharSequence(key, value)
                    is Parcelable -> extras.putParcelable(key, value)
                    is Serializable -> extras.putSerializable(key, value)
                    else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
                }
            }
            intent.putExtras(extras)
        }
        return intent
    }

    fun getContext(manager: ViewManager): Context = when (manager) {
        is View -> manager.context
        else -> throw IllegalArgumentException("$manager is not a View")
    }

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) ContextThemeWrapper(ctx, theme) else ctx
}
