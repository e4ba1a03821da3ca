/*
 * Add DSL helpers that build a generated model, apply the caller's setup block and then add the
 * model to the controller.
 */
package pro.maximus.atlas.ui.contest.model

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.contestHeader(modelInitializer: ContestHeaderModelBuilder.() -> Unit) {
    ContestHeaderModel_().apply(modelInitializer).addTo(this)
}
inline fun EpoxyController.photo(modelInitializer: PhotoModelBuilder.() -> Unit) {
    PhotoModel_().apply(modelInitializer).addTo(this)
}
