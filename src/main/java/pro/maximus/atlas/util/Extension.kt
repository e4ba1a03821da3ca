/*
 * View helpers for a full-cover circular reveal in a chosen color, and for navigation that runs
 * only when the current destination has the action. The reveal paints and shows the overlay, grows
 * it over the view, then passes the color to the root view and hides itself.
 */
package pro.maximus.atlas.util

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.google.android.material.circularreveal.CircularRevealCompat
import com.google.android.material.circularreveal.CircularRevealWidget
import java.lang.ref.WeakReference
import kotlin.math.hypot

fun CircularRevealWidget.createCircularReveal(
    rootView: View,
    @ColorInt color: Int,
    x: Float = 0f,
    y: Float = 0f
): Animator {
    this.revealInfo = CircularRevealWidget.RevealInfo(0f, 0f, 100f)
    val view = this as View
    val anim: Animator = CircularRevealCompat.createCircularReveal(
        this, x, y,
        hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
    )
    anim.duration = 550
    // A weak reference stops the listener from keeping the root view alive until the animation
    // ends.
    val rootViewRef = WeakReference(rootView)
    view.setBackgroundColor(color)
    view.visibility = View.VISIBLE
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator?) {
            val v = rootViewRef.get()
            v?.setBackgroundColor(color)
            // The root now carries the same color, so hiding the overlay leaves no visible change.
            view.visibility = View.INVISIBLE
            anim.removeListener(this)
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
    })
    anim.start()
    return anim
}

// Navigates only when the current destination defines the given action.
fun NavController.navigateSafe(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null
) {
    currentDestination?.getAction(resId)?.run { navigate(resId, args, navOptions, navExtras) }
}
