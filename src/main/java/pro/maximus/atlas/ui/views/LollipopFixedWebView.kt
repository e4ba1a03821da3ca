/*
 * A WebView that passes its context through getFixedContext in every constructor. On API 21 and 22
 * the view is built on a context with a fresh Configuration; on other versions the context is used
 * unchanged.
 */
package pro.maximus.atlas.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(getFixedContext(context))

    constructor(context: Context, attrs: AttributeSet) : super(getFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(getFixedContext(context), attrs, defStyle)

    /**
     * This superclass constructor exists only from Lollipop on, which TargetApi marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(getFixedContext(context), attrs, defStyleAttr, defStyleRes)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, privateBrowsing: Boolean
    ) : super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing)

    companion object {
        fun getFixedContext(context: Context): Context {
            // For example, SDK_INT 22 falls within 21..22 and gets a new configuration context,
            // while 23 gets back the given context.
            return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)
                context.createConfigurationContext(
                    Configuration()
                )
            else context
        }
    }
}
