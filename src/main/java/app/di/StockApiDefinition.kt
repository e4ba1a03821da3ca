/*
 * Has the Retrofit instance from Koin generate an implementation of the StockApi interface.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.StockApi
import retrofit2.Retrofit

object StockApiDefinition {
    val instance: Definition<StockApi> = { get<Retrofit>().create(StockApi::class.java) }
}
