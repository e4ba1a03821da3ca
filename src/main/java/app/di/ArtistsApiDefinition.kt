/*
 * Resolves Retrofit from Koin and has it generate an implementation of the ArtistsApi interface.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.ArtistsApi
import retrofit2.Retrofit

object ArtistsApiDefinition {
    val instance: Definition<ArtistsApi> = { get<Retrofit>().create(ArtistsApi::class.java) }
}
