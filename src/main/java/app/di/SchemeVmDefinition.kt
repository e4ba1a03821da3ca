/*
 * Koin definition that builds SchemeVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.scheme.SchemeVM

object SchemeVmDefinition {
    val instance: Definition<SchemeVM> = {
        SchemeVM(get())
    }
}
