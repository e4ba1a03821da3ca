/*
 * Base for tab containers whose layout holds a child at R.id.root that hosts a nested fragment. It
 * forwards this fragment's pause and resume to that nested fragment by calling its callbacks
 * directly. It also marks the nested fragment visible whenever the root child's back stack
 * changes.
 */
package pro.maximus.atlas.ui.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import pro.maximus.atlas.R

open class NavFragment:Fragment() {

    override fun onPause() {
        super.onPause()
        val fragment = childFragmentManager.findFragmentById(R.id.root)
        if (fragment != null) {
            // Only the first fragment in the root child's manager is forwarded to; a missing root
            // child or an empty list does nothing.
            val nestedFragment = fragment.childFragmentManager.fragments.getOrNull(0)
            nestedFragment?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        val fragment = childFragmentManager.findFragmentById(R.id.root)
        if (fragment != null) {
            val nestedFragment = fragment.childFragmentManager.fragments.getOrNull(0)
            nestedFragment?.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = childFragmentManager.findFragmentById(R.id.root)
        if (fragment != null) {
            val fManager = fragment.childFragmentManager

            // The listener looks up R.id.root again when fired, so it acts on whichever fragment
            // holds that id at that moment.
            fManager.addOnBackStackChangedListener {
                val rootFragment = childFragmentManager.findFragmentById(R.id.root)
                if (rootFragment != null) {
                    val nestedFragment = rootFragment.childFragmentManager.fragments.getOrNull(0)
                    nestedFragment?.setUserVisibleHint(true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
