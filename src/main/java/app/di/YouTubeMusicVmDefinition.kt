/*
 * Koin definition that builds YouTubeMusicVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.youtube_music.YouTubeMusicVM

object YouTubeMusicVmDefinition {
    val instance: Definition<YouTubeMusicVM> = {
        YouTubeMusicVM(get())
    }
}
