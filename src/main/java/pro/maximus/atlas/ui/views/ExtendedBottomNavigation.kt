/*
 * A bubble-style bottom bar that drives a Navigation host fragment, using each item's view id as
 * its destination id. setUpWithNavController wires up three paths. Tapping an item navigates to
 * its id. Tapping the active item again pops the visible child's nested graph back to its start.
 * Destination changes made elsewhere move the bar's active item to match. The host must already
 * have a NavController when setup runs.
 */
package pro.maximus.atlas.ui.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener

import java.lang.ref.WeakReference

import pro.maximus.atlas.R

class ExtendedBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BubbleNavigationConstraintView(context, attrs, defStyleAttr) {

    private var reselectListener: BubbleNavigationChangeListener? = null

    // Walks up the graph hierarchy looking for the given destination id
    private fun NavDestination.matchDestination(destinationId: Int): Boolean {
        var currentDestination: NavDestination? = this
        // The loop stops at the first match or at the root graph, whose parent is null, and the
        // final comparison tells which of the two ended it.
        while (currentDestination!!.id != destinationId && currentDestination.parent != null) {
            currentDestination = currentDestination.parent
        }
        return currentDestination.id == destinationId
    }

    override fun onClick(v: View?) {
        // A tap on the item at the active position is reported as a reselection before the base
        // class handles the click.
        if (v != null && v.id == getChildAt(
                currentActiveItemPosition
            ).id
        ) {
            reselectListener?.onNavigationChanged(v, currentActiveItemPosition)
        }

        super.onClick(v)
    }

    fun setOnReselectListener(onReselectListener: BubbleNavigationChangeListener) {
        reselectListener = onReselectListener
    }

    fun setUpWithNavController(navHost: Fragment) {
        setNavigationChangeListener { view, position ->
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                .build()
            // When the graph lacks the item's id, navigate throws IllegalArgumentException, which
            // is swallowed, so that tap does not navigate.
            try {
                navHost.findNavController()
                    .navigate(view.id, null, navOptions)
            } catch (ex: IllegalArgumentException) {
            }
        }

        setOnReselectListener(BubbleNavigationChangeListener { view, position ->
            for (child in navHost.childFragmentManager.fragments) {
                if (!child.isVisible) {
                    continue
                }

                // Each visible child is expected to hold a nested navigation host as its first
                // child fragment. Popping with inclusive false keeps that graph's start
                // destination on the stack.
                child.childFragmentManager.fragments.firstOrNull()?.let {
                    val navController = it.findNavController()
                    val startDestination = navController.graph.startDestination
                    navController.popBackStack(startDestination, false)
                }
            }
        })

        // The listener is registered on the NavController, which can outlive this view. It
        // therefore holds the view weakly and removes itself once the view is gone.
        val weakRef = WeakReference<ExtendedBottomNavigation>(this)
        navHost.findNavController()
            .addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    val view = weakRef.get()
                    if (view == null) {
                        navHost.findNavController().removeOnDestinationChangedListener(this)
                        return
                    }

                    // The active item is skipped, and any other item whose id matches the new
                    // destination or one of its parent graphs gets a simulated click. The click is
                    // posted, so it runs later on the view's message queue rather than inside this
                    // callback.
                    for (item in view.children) {
                        if (item == view.getChildAt(
                                view.currentActiveItemPosition
                            )
                        ) continue
                        if (destination.matchDestination(item.id)) {
                            view.post {
                                view.onClick(item)
                            }
                        }
                    }
                }
            })
    }
}
