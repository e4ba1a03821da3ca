/*
 * Koin definition that builds ArtistVM with two dependencies resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.artist.ArtistVM

object ArtistVmDefinition {
    val instance: Definition<ArtistVM> = {
        ArtistVM(get(), get())
    }
}
