/*
 * Builds a SocialLinksRepository from the Koin-resolved InfoApi, which is the same type that
 * InfoRepositoryDefinition consumes.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.InfoApi
import pro.maximus.atlas.repositories.SocialLinksRepository

object SocialLinksRepositoryDefinition {
    val instance: Definition<SocialLinksRepository> = {get<InfoApi>().run { SocialLinksRepository(this) }}
}
