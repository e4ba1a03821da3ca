/*
 * Creates a ShareVM from the Koin-resolved ArtistsRepository and UserRepository, with the artists
 * repository as the first argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.artists.ShareVM

object ShareVMDefinition {
    val instance: Definition<ShareVM> = {get<ArtistsRepository>().run { ShareVM(this, get<UserRepository>()) } }
}
