/*
 * Navigator for bottom-navigation tabs that keeps one fragment per destination and switches tabs
 * by hiding and showing them instead of replacing them, so each tab keeps its state. The current
 * primary fragment is hidden and capped at STARTED. The target fragment is either created and
 * added, or shown and allowed to resume. It then becomes the primary fragment.
 */
package pro.maximus.atlas.ui.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("bottom_navigation_fragment")
class BottomNavigationNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // The destination id is the fragment tag, so each destination maps to at most one
        // fragment.
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()

        manager.primaryNavigationFragment?.let {
            transaction.hide(it)
            transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }

        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            val className = destination.className
            // Args reach the fragment only when it is first created, and a reused fragment keeps
            // its old arguments.
            fragment = instantiateFragment(context, manager, className, args)
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }

        transaction.setPrimaryNavigationFragment(fragment)

        transaction.setReorderingAllowed(true)
        // The commit runs synchronously, so the fragment is added before onHiddenChanged runs.
        // Allowing state loss lets tabs switch after state is saved without throwing.
        transaction.commitNowAllowingStateLoss()
        fragment.onHiddenChanged(false)
        return destination
    }
}
