/*
 * Builds an InfoRepository from the Koin-resolved InfoDao and InfoApi, passing the DAO as the
 * first argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.dao.InfoDao
import pro.maximus.atlas.network.InfoApi
import pro.maximus.atlas.repositories.InfoRepository

object InfoRepositoryDefinition {
    val instance: Definition<InfoRepository> = {get<InfoDao>().run { InfoRepository(this, get<InfoApi>()) }}
}
