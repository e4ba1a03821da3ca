/*
 * Builds a StockRepository from the Koin-resolved StockApi and StockDao, passing the API as the
 * first constructor argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.dao.StockDao
import pro.maximus.atlas.network.StockApi
import pro.maximus.atlas.repositories.StockRepository

object StockRepositoryDefinition {
    val instance: Definition<StockRepository> = { get<StockApi>().run { StockRepository(this, get<StockDao>())} }
}
