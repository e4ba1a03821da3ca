/*
 * Koin definition that builds ContestVM with two dependencies resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.contest.ContestVM

object ContestVmDefinition {
    val instance: Definition<ContestVM> = {
        ContestVM(get(), get())
    }
}
