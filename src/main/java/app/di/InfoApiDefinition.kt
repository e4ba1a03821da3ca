/*
 * Has the Retrofit instance from Koin generate an implementation of the InfoApi interface.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.InfoApi
import retrofit2.Retrofit

object InfoApiDefinition {
    val instance: Definition<InfoApi> = { get<Retrofit>().create(InfoApi::class.java) }
}
