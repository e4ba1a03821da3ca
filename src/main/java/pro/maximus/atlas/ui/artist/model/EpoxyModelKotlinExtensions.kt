/*
 * Kotlin DSL helpers for an EpoxyController: each function creates the matching generated model
 * class, lets the caller configure it through its builder interface, and adds it to the
 * controller.
 */
package pro.maximus.atlas.ui.artist.model

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.date(modelInitializer: DateModelBuilder.() -> Unit) {
    DateModel_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.music(modelInitializer: MusicModelBuilder.() -> Unit) {
    MusicModel_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.social(modelInitializer: SocialModelBuilder.() -> Unit) {
    SocialModel_().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.video(modelInitializer: VideoModelBuilder.() -> Unit) {
    VideoModel_().apply { modelInitializer() }.addTo(this)
}
