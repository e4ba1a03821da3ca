/*
 * Koin definition that builds ContestsVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.contests.ContestsVM

object ContestsVmDefinition {
    val instance: Definition<ContestsVM> = {
        ContestsVM(get())
    }
}
