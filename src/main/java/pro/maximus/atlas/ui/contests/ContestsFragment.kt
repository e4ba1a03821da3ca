/*
 * Shows the contest list in a RecyclerView driven by ContestsController, fed by the LiveData of
 * ContestsVM. onViewCreated postpones the enter transition until the list has been posted and adds
 * vertical over-scroll. It attaches the controller's adapter and observes the contests, passing
 * each Resource to setData. It also makes the back button behave like system back and moves the
 * toolbar below the status bar using window insets. onDestroyView detaches the adapter before the
 * view goes away. contestVM is public and activity-scoped, so it is shared with other fragments of
 * the same activity.
 */
package pro.maximus.atlas.ui.contests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.contests.ContestClickAction
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.contest.ContestVM

/**
 * A [Fragment] for getting and showing the Contests.
 */
class ContestsFragment : Fragment() {

    /**
     * Fragment-scoped, so the fetch in its init runs once per ViewModel and survives configuration
     * changes.
     */
    private val vm: ContestsVM by viewModel<ContestsVM>()
    val contestVM: ContestVM by sharedViewModel<ContestVM>()

    /**
     * Lazy so the click action is built with an already constructed fragment; the one controller
     * outlives view recreation and is re-attached in onViewCreated.
     */
    private val contestsController: ContestsController by lazy {
        ContestsController(ContestClickAction(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contests, container, false)
    }

    ////////////////////////////////////////////////////
    // Overrides
    ////////////////////////////////////////////////////

    override fun onDestroyView() {
        // The controller lives longer than the view, so its adapter is detached from the old
        // RecyclerView before the view is destroyed.
        requireView().findViewById<RecyclerView>(R.id.rv_contests).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Postpone enter transition until the list is laid out
        postponeEnterTransition()

        // Setup vertical over scrolling for recycler view
        OverScrollDecoratorHelper.setUpOverScroll(requireView().findViewById<RecyclerView>(R.id.rv_contests), OverScrollDecoratorHelper.ORIENTATION_VERTICAL)

        // Setup contests controller
        requireView().findViewById<RecyclerView>(R.id.rv_contests).adapter =
            contestsController.adapter

        // Start postponed transition after view is laid out
        requireView().findViewById<RecyclerView>(R.id.rv_contests)?.post { startPostponedEnterTransition() }

        // Tied to the view lifecycle, so updates stop with the view; on recreation the latest
        // Resource is delivered again and rebuilds the models.
        vm.getContests().observe(viewLifecycleOwner, Observer { resource ->
            contestsController.setData(resource)
        })

        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        val toolbar = requireView().findViewById<View>(R.id.contest_toolbar)
        ViewCompat.requestApplyInsets(toolbar)
        // Keeps the toolbar's left margin, sets the top margin to the status-bar inset (a 24px
        // inset gives a 24px margin), and resets right and bottom to 0.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, InsetsListener)
    }

    object InsetsListener : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat?): WindowInsetsCompat {
            // Requires a non-null view and insets and LinearLayout parameters; otherwise this
            // throws.
            val params = v!!.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                v.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.leftMargin ?: 0,
                insets!!.systemWindowInsetTop,
                0,
                0
            )
            v.requestLayout()
            // The insets are returned unconsumed, so other views still receive them.
            return insets
        }
    }

}
