/*
 * Builds an info model with the given lambda and adds it to this controller.
 */
package pro.maximus.atlas.ui.info.model

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.info(modelInitializer: InfoModelBuilder.() -> Unit) {
    InfoModel_().apply(modelInitializer).addTo(this)
}
