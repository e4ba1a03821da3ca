/*
 * Has the Retrofit instance from Koin generate an implementation of the FaqApi interface.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.FaqApi
import retrofit2.Retrofit

object FaqApiDefinition {
    val instance: Definition<FaqApi> = { get<Retrofit>().create(FaqApi::class.java) }
}
