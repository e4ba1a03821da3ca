/*
 * Keeps a history of visited top-level destinations on top of a Navigation component host, so Back
 * returns to the previous tab before leaving the activity. setUpNavigation must run first: it
 * registers the navigator, sets the graph and records each destination change into navStack.
 * onBackPressed tries dispatcher callbacks first, then the nested controller of the visible child
 * fragment, then navStack, then the default handling. The stack survives recreation as an int
 * array in the instance state bundle.
 */
package pro.maximus.atlas.ui.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Stack

open class NavActivity : AppCompatActivity() {
    /**
     * Set by setUpNavigation; while null, onBackPressed finds no nav controller to act on.
     */
    private var navHost: Fragment? = null
    /**
     * Set just before navigating to a popped destination so the listener does not push the
     * destination being left; the listener resets it after each change.
     */
    private var navigatingBack = false
    /**
     * The destination shown now; it is pushed onto navStack when a different destination is
     * reached.
     */
    private var currentDestinationId: Int? = null

    // Destinations visited before the current one, most recent on top
    private val navStack: Stack<Int?> by lazy {
        Stack<Int?>()
    }

    override fun onBackPressed() {
        // Registered callbacks take priority over all of the handling below.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        navHost?.let { host ->
            val fragmentManager = host.childFragmentManager
            fragmentManager.fragments.forEach { fragment ->
                if (fragment != null && fragment.isVisible) {
                    fragment.childFragmentManager.fragments.firstOrNull()?.let { child ->
                        val navController = child.findNavController()
                        // A nested controller already at its start destination has nothing to pop,
                        // so the loop moves to the next fragment instead of returning.
                        if (navController.currentDestination?.id == navController.graph.startDestination) {
                            return@forEach
                        }
                        // Returning only when a pop happened lets Back fall through to the tab
                        // history once the nested screens are exhausted.
                        if (navController.popBackStack()) {
                            return
                        }
                    }
                }
            }
        }

        // Example: A (start), then B, then C pushes A, then B; Back pops B and navigates there
        // with navigatingBack set, so C is not pushed.
        if (!navStack.isEmpty()) {
            navigatingBack = true
            navHost?.findNavController()?.apply {
                val previousDestinationId = navStack.pop()
                navigate(previousDestinationId!!)
            }
            return
        }

        // Reached only when neither a nested pop nor the tab history handled Back.
        super.onBackPressed()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            // Entries are pushed in saved order, bottom first, so the restored top matches the
            // saved top.
            val navStackPrev = savedInstanceState.getIntArray("nav_stack")
            if (navStackPrev != null) {
                for (destinationId in navStackPrev) {
                    navStack.push(destinationId)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // map walks the stack from the bottom, matching the push order on restore; !! requires
        // every entry to be non-null.
        val navStackPrev = navStack.map { it!! }.toIntArray()
        outState.putIntArray("nav_stack", navStackPrev)
        super.onSaveInstanceState(outState)
    }

    fun setUpBottomNavigation(navView: BottomNavigationView, navHost: Fragment) {
        navView.setupWithNavController(navHost.findNavController())
        // Reselecting the current tab pops that tab's nested controller back to its start
        // destination, keeping the start itself.
        navView.setOnNavigationItemReselectedListener {
            navHost.childFragmentManager.fragments.forEach { fragment ->
                if (fragment != null && fragment.isVisible) {
                    fragment.childFragmentManager.fragments.firstOrNull()?.let { child ->
                        val navController = child.findNavController()
                        navController.popBackStack(navController.graph.startDestination, false)
                    }
                }
            }
        }
    }

    fun setUpNavigation(navHost: Fragment, navigator: FragmentNavigator, graph: Int) {
        this.navHost = navHost
        navHost.findNavController().apply {
            // The navigator is added before setGraph so it is available when the graph is set and
            // its start destination shown.
            navigatorProvider.addNavigator(navigator)
            setGraph(graph)
            // Seeding the start destination lets the first change away from it push the start onto
            // the history.
            currentDestinationId = this.graph.startDestination
            addOnDestinationChangedListener { _, destination, _ ->
                if (navStack.contains(destination.id)) {
                    navStack.remove(destination.id)
                }
                // Pushes the destination being left, except during Back navigation or when the
                // destination did not change.
                if (!navigatingBack && (currentDestinationId == null || currentDestinationId!! != destination.id)) {
                    navStack.push(currentDestinationId)
                }
                currentDestinationId = destination.id
                navigatingBack = false
                // Reaching the start destination empties the history, so Back there goes to the
                // default handling.
                if (destination.id == this.graph.startDestination) navStack.clear()
            }
        }
    }
}
