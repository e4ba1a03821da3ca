/*
 * Resolves ContestDao and ContestApi from Koin and builds a ContestsRepository with the DAO first.
 * The container must hold both types, or resolution fails.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.dao.ContestDao
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.repositories.ContestsRepository

object ContestsRepositoryDefinition {
    val instance: Definition<ContestsRepository> = {
        get<ContestDao>().run {
            ContestsRepository(this, get<ContestApi>())
        }
    }
}
