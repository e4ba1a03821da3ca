/*
 * Koin definition that builds InfoVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.info.InfoVM

object InfoVmDefinition {
    val instance: Definition<InfoVM> = {
        InfoVM(get())
    }
}
