/*
 * DSL helpers that create a generated model, run the initializer to set its id and attributes,
 * then add it to the controller.
 */
package pro.maximus.atlas.ui.scedule.model

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.artist(modelInitializer: ArtistModelBuilder.() -> Unit) {
    ArtistModel_().apply {
        modelInitializer()
    }.addTo(this)
}

inline fun EpoxyController.time(modelInitializer: TimeModelBuilder.() -> Unit) {
    TimeModel_().apply {
        modelInitializer()
    }.addTo(this)
}
