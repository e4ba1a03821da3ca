/*
 * Koin definition that builds ScheduleVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.scedule.ScheduleVM

object ScheduleVmDefinition {
    val instance: Definition<ScheduleVM> = {
        ScheduleVM(get())
    }
}
