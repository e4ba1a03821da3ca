/*
 * Handles each schedule resource update: hands the whole resource to the fragment's controller,
 * fills location filter chips from the data's scenes if the toolbar has the chip group, then
 * refreshes the date picker with the data's dates.
 */
package app.schedule;

import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.Observer;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.Resource;
import pro.maximus.atlas.model.artists.Timetable;
import pro.maximus.atlas.ui.scedule.ScheduleFragment;
import pro.maximus.atlas.ui.scedule.ScheduleVM;

public final class ScheduleDataObserver
implements Observer<Resource<? extends ScheduleVM.Data>> {
    public final ScheduleFragment fragment;

    public ScheduleDataObserver(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public final void onChanged(Resource<? extends ScheduleVM.Data> resource) {
        // The controller receives the resource even when its data is null, unlike the later steps.
        this.fragment.getController().setData(resource);
        // A missing toolbar or chip group only skips the chip step; the date step still runs.
        View view = this.fragment.getToolbar();
        if (view != null) {
            ChipGroup group = view.findViewById(R.id.cg_top_bar_filter);
            if (group != null) {
                Sequence<View> children = ViewGroupKt.getChildren(group);
                // Location filter chips are only filled while the group is still empty
                if (children != null && SequencesKt.count(children) == 0 && resource.getData() != null) {
                    this.fragment.setFiltersLocations(resource.getData().getScenes());
                }
            }
        }
        // A null data or null date list leaves the date picker untouched.
        ScheduleVM.Data data = resource.getData();
        if (data != null) {
            List<Timetable> dates = data.getDates();
            if (dates != null) {
                this.fragment.setUpdDatesPicker(dates);
            }
        }
    }
}
