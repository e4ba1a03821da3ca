/*
 * Shows the schedule as a list whose adapter comes from a lazily built controller, with day chips
 * above it and a toolbar holding favorite, scene-filter and light-show controls. ScheduleVM's
 * dataLD drives the content: its value feeds the scroll restore, the scene chips and, through
 * ScheduleDataObserver, the screen. Because the controller and its adapter belong to the fragment
 * rather than the view, each new view registers a scroll observer and attaches the adapter, and
 * onDestroyView undoes both. The back callback's enabled state tracks the favorite button's
 * selected state, and it is turned off while the fragment is paused.
 */
package pro.maximus.atlas.ui.scedule

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.schedule.ArtistLikeHandler
import app.schedule.ArtistTransitionHandler
import app.schedule.FilterChipsTask
import app.schedule.ScheduleDataObserver
import app.schedule.ScheduleDayChipListener
import app.schedule.ScheduleFragmentHolder
import app.schedule.ScheduleTransitionRunnable
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Timetable
import pro.maximus.atlas.ui.light_show.LightShowActivity
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class ScheduleFragment : DynamicToolbarFragment() {

    val vm: ScheduleVM by viewModel()
    /**
     * Built on first use and kept for the fragment's whole life, so the same adapter is reused
     * when the view is destroyed and recreated; each handler gets its own ScheduleFragmentHolder
     * wrapping this fragment.
     */
    val controller by lazy {
        ScheduleController(ArtistLikeHandler(ScheduleFragmentHolder(this)), ArtistTransitionHandler(ScheduleFragmentHolder(this)))
    }
    /**
     * Holds the observer registered by the current view so onDestroyView can remove exactly that
     * one.
     */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Created disabled; it is only enabled while favorite mode is on and the fragment is resumed,
     * so otherwise back presses go to the rest of the dispatcher.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Leaving favorite mode goes through the same path as tapping the favorite button
            toolbar?.findViewById<ImageView>(R.id.iv_top_bar_favorite)?.callOnClick()
        }
    }


    /** VIEW ============================== */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Holds back the enter transition; it stays paused until startPostponedEnterTransition is
        // called for this fragment.
        postponeEnterTransition()
        return inflater.inflate(
            R.layout.fragment_schedule,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the long-lived adapter from keeping a reference to the
        // destroyed RecyclerView.
        view?.findViewById<RecyclerView>(R.id.rv_schedule)?.adapter = null
        // The adapter outlives the view, so the view's scroll observer is taken off it.
        scrollObserver?.let { controller.adapter.unregisterAdapterDataObserver(it) }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Back presses are not intercepted while another screen is in front.
        backCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Restores interception from the favorite button; with no toolbar or button this falls
        // back to false.
        backCallback.isEnabled = toolbar?.findViewById<ImageView>(R.id.iv_top_bar_favorite)?.isSelected ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = requireView().find<RecyclerView>(R.id.rv_schedule)
        rv.itemAnimator = null
        // On every insertion the list is scrolled by the stored currentScroll, so inserting rows
        // restores the saved offset; with no data it scrolls by 0. It is registered before the
        // adapter is attached, so the first load is caught too.
        controller.adapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // requireView is safe here only because the observer is unregistered in
                // onDestroyView before the view goes away.
                requireView().find<RecyclerView>(R.id.rv_schedule)
                    .scrollBy(0, vm.dataLD.value?.data?.currentScroll ?: 0)
            }
        }.also { scrollObserver = it })
        requireView().findViewById<RecyclerView>(R.id.rv_schedule)?.adapter = controller.adapter
        // Scene chips are built only once; the dates picker follows every emission.
        vm.dataLD.observe(this.viewLifecycleOwner, ScheduleDataObserver(this))
        // Posting runs the runnable after the list's pending layout pass, when its children have
        // been laid out.
        requireView().findViewById<RecyclerView>(R.id.rv_schedule)?.post(ScheduleTransitionRunnable(this))
        requireView().find<ChipGroup>(R.id.cg_schedule_date).setOnCheckedChangeListener(ScheduleDayChipListener(this))
        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed and re-added for the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun setUpToolbar(activity: MainActivity) {
        activity.setTopRightImage(R.drawable.schedule_top)
        setToolbar(R.layout.main_topbar_filter)
        activity.toolbarVisibility(true)
        // Each tap flips the selection, tells the VM, and arms the back callback, so back while in
        // favorite mode replays this click and turns it off.
        toolbar?.findViewById<ImageView>(R.id.iv_top_bar_favorite)?.setOnClickListener {
            it.isSelected = !it.isSelected
            vm.setFavoriteMode(it.isSelected)
            backCallback.isEnabled = it.isSelected
        }
        // Scene chips are added only when the group is still empty and data is already loaded;
        // otherwise return@let skips it and setFiltersLocations must be called later.
        toolbar?.findViewById<ChipGroup>(R.id.cg_top_bar_filter)?.let {
            if (it.childCount == 0) {
                val scenes = vm.dataLD.value?.data?.scenes ?: return@let
                setFiltersLocations(scenes)
            }
        }
        toolbar?.findViewById<MaterialButton>(R.id.btn_top_bar_light_show)?.setOnClickListener {
            requireContext().startActivity<LightShowActivity>()
        }
    }

    /**
     * Reads the labels of checked Chip children only; other views are skipped, and the list is
     * empty when no toolbar exists or nothing is checked.
     */
    fun getSelectedScenes(): List<String> {
        val list = ArrayList<String>()
        toolbar?.findViewById<ChipGroup>(R.id.cg_top_bar_filter)?.children?.forEach {
            if (it is Chip && it.isChecked) {
                list.add(it.text.toString())
            }
        }
        return list
    }

    fun setFiltersLocations(scenes: List<String>) {
        // Posting defers chip creation until after the toolbar's current layout pass.
        toolbar?.let { toolbar ->
            toolbar.post(FilterChipsTask(toolbar, this, scenes))
        }
    }

    /**
     * Toggles the filter panel: each view animates from its current height to its measured height
     * if it is collapsed (height 0), or to 0 if it is open.
     */
    fun setUpFilterAnimation() {
        toolbar?.let { toolbar ->
            toolbar.findViewById<ChipGroup>(R.id.cg_top_bar_filter).post {
                // Measures the triangle at its current width with unbounded height to get its
                // natural height as the expand target.
                toolbar.findViewById<ImageView>(R.id.iv_filter_triangle).measure(
                    View.MeasureSpec.makeMeasureSpec(
                        toolbar.findViewById<ImageView>(R.id.iv_filter_triangle).measuredWidth,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // The filter list may grow up to a third of the screen height
                toolbar.findViewById<ScrollView>(R.id.sv_top_bar_filter).measure(
                    View.MeasureSpec.makeMeasureSpec(
                        toolbar.findViewById<ChipGroup>(R.id.cg_top_bar_filter).measuredWidth,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        view!!.height / 3,
                        View.MeasureSpec.AT_MOST
                    )
                )
                // E.g. a 1800 px fragment view caps the scroll view at 600 px; if its height is 0
                // and it measures 450, it grows 0 to 450, and the next call shrinks it from 450 to
                // 0.
                AnimatorSet().apply {
                    /** HEIGHT TRIANGLE ============================= */
                    playTogether(
                        ValueAnimator.ofInt(
                            toolbar.findViewById<ImageView>(R.id.iv_filter_triangle).height,
                            toolbar.findViewById<ImageView>(R.id.iv_filter_triangle).let {
                                if (it.height == 0) {
                                    it.measuredHeight
                                } else {
                                    0
                                }
                            }
                        ).apply {
                            addUpdateListener {
                                toolbar.findViewById<ImageView>(R.id.iv_filter_triangle)
                                    .apply {
                                        // Writing layoutParams alone has no visible effect;
                                        // requestLayout makes each frame's height apply.
                                        layoutParams.height = it.animatedValue as Int
                                    }.requestLayout()
                            }

                        },
                        /** HEIGHT FILTERS ============================ */
                        ValueAnimator.ofInt(
                            (toolbar.findViewById<ScrollView>(R.id.sv_top_bar_filter).height),
                            toolbar.findViewById<ScrollView>(R.id.sv_top_bar_filter).let {
                                if (it.height == 0){
                                    it.measuredHeight
                                } else {
                                    0
                                }
                            }
                        ).apply {
                            addUpdateListener {
                                toolbar.findViewById<ScrollView>(R.id.sv_top_bar_filter)
                                    .apply {
                                        layoutParams.height = it.animatedValue as Int
                                    }.requestLayout()
                            }
                        },
                    )
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // Evaluated once at start, so the filter button's selected state must
                            // already reflect the new open or closed state when the animation
                            // begins.
                            requireView().find<ImageView>(R.id.iv_kyivstar).visibility =
                                if (toolbar.findViewById<ImageButton>(R.id.iv_top_bar_filter).isSelected) View.GONE else View.VISIBLE
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                    addListener(object : Animator.AnimatorListener {
                        // The filter button is enabled again only when the set finishes, so it has
                        // to be disabled before starting to block overlapping toggles.
                        override fun onAnimationEnd(animator: Animator) {
                            toolbar.findViewById<ImageButton>(R.id.iv_top_bar_filter)
                                .isEnabled = true
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }
                    })
                    start()
                }
            }
        }
    }

    fun setUpdDatesPicker(list: List<Timetable>) {
        val group = requireView().find<ChipGroup>(R.id.cg_schedule_date)
        // Chips are created only for an empty group, so later calls with a different list leave
        // the existing day chips unchanged.
        if (group.childCount == 0) {
            for (timetable in list) {
                val chip = LayoutInflater.from(group.context)
                    .inflate(R.layout.rv_schedule_chip, group, false) as Chip
                chip.text = timetable.date
                group.addView(chip)
                // A timetable flagged isSelected is checked as it is added, which fires the
                // ScheduleDayChipListener set in onViewCreated.
                if (timetable.isSelected) {
                    group.check(chip.id)
                }
            }
        }
    }
}
