/*
 * Base fragment for screens that give MainActivity their own toolbar. setUpToolbar runs on each
 * resume, and also when a postponed enter transition starts if the fragment is visible. Subclasses
 * call setToolbar to inflate their layout once and pass it to the activity.
 */
package pro.maximus.atlas.ui.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import pro.maximus.atlas.ui.main.MainActivity

abstract class DynamicToolbarFragment : Fragment() {
    var activity: MainActivity ?= null
    var toolbar: View ?= null
    abstract fun setUpToolbar(activity : MainActivity)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Under any other activity this stays null, and no toolbar setup happens.
        this.activity = context as? MainActivity
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            setUpToolbar(it)
        }
    }

    override fun postponeEnterTransition() {
        super.postponeEnterTransition()
        // Dropping the cached view makes the next setToolbar call inflate a new one.
        toolbar = null
    }

    override fun startPostponedEnterTransition() {
        super.startPostponedEnterTransition()
        if (isVisible) activity?.let {
            setUpToolbar(it)
        }
    }

    fun setToolbar(@LayoutRes layout: Int) {
        if (toolbar == null) {
            // Requires the fragment to be attached, because a null context throws here.
            val context = context!!
            val inflater = LayoutInflater.from(context)
            toolbar = inflater.inflate(layout, activity?.getToolbar(), false)
        }
        activity?.setUpToolBar(toolbar!!)
        activity?.toolbarVisibility(true)
    }
}
