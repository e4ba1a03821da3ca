/*
 * Each chip reacts to any check change by sending the fragment's whole current selection from
 * getSelectedScenes to vm.setSelectedScenes, not just the toggled chip. Chip width comes from
 * view.measuredWidth, so the sizes are only meaningful once the view has been measured.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.jetbrains.anko.dip
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.scedule.ScheduleFragment

/**
 * Fills the top bar filter group with one chip per scene and wires the filter button.
 */
class FilterChipsTask (
        private val view: View,
        private val fragment: ScheduleFragment,
        private val filters: List<String>
): Runnable {
    override fun run() {
        // Clearing first makes a repeat run replace the chips instead of adding duplicates; an
        // empty filters list leaves the group empty.
        view.findViewById<ChipGroup>(R.id.cg_top_bar_filter).removeAllViews()
        // Passing the group as root with attachToRoot false lets the inflater build the chip for
        // that parent without adding it; addView below adds it.
        filters.forEach {filter ->
            val chip = LayoutInflater
                    .from(view.context)
                    .inflate(
                            R.layout.filter_chip,
                            view.findViewById(R.id.cg_top_bar_filter),
                            false
                    ) as Chip
            chip.text = filter
            chip.setOnCheckedChangeListener { _, _ ->
                fragment.vm.setSelectedScenes(
                        fragment.getSelectedScenes()
                )
            }
            // Width is half the measured view width minus 32dp, e.g. a 1080px view at density 3
            // gives 540 - 96 = 444px.
            view.findViewById<ChipGroup>(R.id.cg_top_bar_filter).addView(
                    chip, ViewGroup.LayoutParams(
                    view.measuredWidth/2 - view.context.dip(32),
                    view.resources.getDimension(R.dimen.schedule_date_chip_height).toInt()
            )
            )
        }
        view.findViewById<ImageButton>(R.id.iv_top_bar_filter).setOnClickListener {
            view.findViewById<ImageButton>(R.id.iv_top_bar_filter).isSelected = !view.findViewById<ImageButton>(R.id.iv_top_bar_filter).isSelected
            // The button stays disabled after the tap, so further taps are ignored until something
            // re-enables it.
            view.findViewById<ImageButton>(R.id.iv_top_bar_filter).isEnabled = false
            fragment.setUpFilterAnimation()
        }
    }
}
