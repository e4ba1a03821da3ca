/*
 * Koin definition that builds SendPhotoVM with two dependencies resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.contest.SendPhotoVM

object SendPhotoVmDefinition {
    val instance: Definition<SendPhotoVM> = {
        SendPhotoVM(get(), get())
    }
}
