/*
 * Builds a UserRepository from the Koin-resolved UserApi, which is its only constructor
 * dependency.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.UserApi
import pro.maximus.atlas.repositories.UserRepository

object UserRepositoryDefinition {
    val instance: Definition<UserRepository> = { get<UserApi>().run { UserRepository(this) } }
}
