/*
 * Keeps the day chip group to one selected day. After any check change it walks every chip and
 * makes only the checked one checked and non-checkable. It then reports that chip's index and the
 * schedule list's current vertical scroll offset to vm.setSelectedDay.
 */
package app.schedule

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.scedule.ScheduleFragment

class ScheduleDayChipListener(private val fragment: ScheduleFragment): ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(chipGroup: ChipGroup, checkedId: Int) {
        for (i in 0 until chipGroup.childCount){
            val chip = chipGroup.getChildAt(i) as Chip
            // A non-checkable checked chip cannot be unchecked by tapping it again, so a tap on it
            // cannot clear the selection.
            chip.isCheckable = chip.id != chipGroup.checkedChipId
            chip.isChecked = chip.id == chipGroup.checkedChipId
            if (chip.isChecked){
                // i is the chip's position in the group, not its view id; the third chip gives 2.
                fragment.vm.setSelectedDay(
                        i,
                        fragment.requireView().findViewById<RecyclerView>(R.id.rv_schedule)
                                .computeVerticalScrollOffset()
                )
            }
        }
    }
}
