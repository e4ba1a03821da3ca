/*
 * Has the Retrofit instance from Koin generate an implementation of the UserApi interface.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.UserApi
import retrofit2.Retrofit

object UserApiDefinition {
    val instance: Definition<UserApi> = { get<Retrofit>().create(UserApi::class.java) }
}
