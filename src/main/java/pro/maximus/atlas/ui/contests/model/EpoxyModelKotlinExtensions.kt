/*
 * Lets an EpoxyController add a ContestModel_ set up by a builder block.
 */
package pro.maximus.atlas.ui.contests.model

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.contest(modelInitializer: ContestModelBuilder.() -> Unit) {
    ContestModel_().apply(modelInitializer).addTo(this)
}
