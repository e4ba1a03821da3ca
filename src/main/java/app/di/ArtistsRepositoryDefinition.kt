/*
 * Builds an ArtistsRepository from the Koin-resolved ArtistsApi and ArtistDao, passing the API as
 * the first constructor argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.dao.ArtistDao
import pro.maximus.atlas.network.ArtistsApi
import pro.maximus.atlas.repositories.ArtistsRepository

object ArtistsRepositoryDefinition {
    val instance: Definition<ArtistsRepository> = { get<ArtistsApi>().run { ArtistsRepository(this, get<ArtistDao>()) } }
}
