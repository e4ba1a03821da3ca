/*
 * Builds a MusicModel_ from a builder lambda and adds it to the controller.
 */
package pro.maximus.atlas.ui.youtube_music.model

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.music(modelInitializer: MusicModelBuilder.() -> Unit) {
    MusicModel_().apply { modelInitializer() }
            .addTo(this)
}
