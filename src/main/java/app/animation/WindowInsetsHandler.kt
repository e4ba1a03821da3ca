/*
 * Pads the toolbar's top by the top system inset and the receiving view's bottom by the bottom
 * inset, keeping its other padding, then passes the insets on to the root view.
 */
package app.animation

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.main.MainActivity

class WindowInsetsHandler(val activity: MainActivity): OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.findViewById<Toolbar>(R.id.toolbar).setPadding(0, insets.systemWindowInsetTop, 0, 0)
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            insets.systemWindowInsetBottom
        )
        ViewCompat.onApplyWindowInsets(activity.findViewById<View>(R.id.root), insets)
        // Returning the consumed copy keeps the system insets from being applied again.
        return insets.consumeSystemWindowInsets()
    }
}
