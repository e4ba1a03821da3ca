/*
 * Koin definition that builds MoreVM with three dependencies resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.more.MoreVM

object MoreVmDefinition {
    val instance: Definition<MoreVM> = {
        MoreVM(get(), get(), get())
    }
}
