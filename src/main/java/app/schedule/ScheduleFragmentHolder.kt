package app.schedule

import pro.maximus.atlas.ui.scedule.ScheduleFragment

/**
 * Hands the schedule's row handlers the fragment they act for.
 */
class ScheduleFragmentHolder(@JvmField val fragment: ScheduleFragment)
