/*
 * Koin definition that builds MainVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.main.MainVM

object MainVmDefinition {
    val instance: Definition<MainVM> = {
        MainVM(get())
    }
}
