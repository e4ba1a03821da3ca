/*
 * When run, starts the fragment's postponed enter transition, so a caller can post this runnable
 * to resume the transition later.
 */
package app.schedule;

import pro.maximus.atlas.ui.scedule.ScheduleFragment;

public final class ScheduleTransitionRunnable
implements Runnable {
    public final ScheduleFragment fragment;

    public ScheduleTransitionRunnable(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public final void run() {
        this.fragment.startPostponedEnterTransition();
    }
}
