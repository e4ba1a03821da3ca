/*
 * Creates a MapVM from the Koin-resolved UserApi and UserRepository, with the API as the first
 * argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.UserApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.map.MapVM

object MapVMDefinition {
    val instance: Definition<MapVM> = { get<UserApi>().run { MapVM(this, get<UserRepository>()) } }
}
