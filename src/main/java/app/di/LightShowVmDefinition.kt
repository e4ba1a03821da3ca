/*
 * Koin definition that builds LightShowVM, which takes no dependencies from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.light_show.LightShowVM

object LightShowVmDefinition {
    val instance: Definition<LightShowVM> = {
        LightShowVM()
    }
}
