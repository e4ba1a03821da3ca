/*
 * Koin definition that builds ArtistsVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.artists.ArtistsVM

object ArtistsVmDefinition {
    val instance: Definition<ArtistsVM> = {
        ArtistsVM(get())
    }
}
