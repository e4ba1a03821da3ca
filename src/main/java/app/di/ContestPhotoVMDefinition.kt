/*
 * Creates a ContestPhotoVM from the Koin-resolved UserRepository and ContestApi, passing the
 * repository as the first constructor argument.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.contest.ContestPhotoVM

object ContestPhotoVMDefinition {
    val instance: Definition<ContestPhotoVM> = {get<UserRepository>().run { ContestPhotoVM(this, get<ContestApi>()) } }
}
