/*
 * Builds a FaqRepository from the Koin-resolved FaqDao and FaqApi, passing the DAO as the first
 * argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.dao.FaqDao
import pro.maximus.atlas.network.FaqApi
import pro.maximus.atlas.repositories.FaqRepository

object FaqRepositoryDefinition {
    val instance: Definition<FaqRepository> = { get<FaqDao>().run { FaqRepository(this, get<FaqApi>()) } }
}
