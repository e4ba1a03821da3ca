/*
 * Resolves Retrofit from Koin and has it generate an implementation of the ContestApi interface.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.ContestApi
import retrofit2.Retrofit

object ContestApiDefinition {
    val instance: Definition<ContestApi> = { get<Retrofit>().create(ContestApi::class.java) }
}
