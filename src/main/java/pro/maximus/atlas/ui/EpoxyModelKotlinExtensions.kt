/*
 * Adds the loading, no-contests and no-internet models to an EpoxyController DSL-style: each
 * function creates the generated model, applies the caller's block, such as an id, then adds the
 * model to the controller.
 */
package pro.maximus.atlas.ui

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.loading(modelInitializer: LoadingModelBuilder.() -> Unit) {
    LoadingModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.noContests(modelInitializer: NoContestsModelBuilder.() -> Unit) {
    NoContestsModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.noInternetConnection(modelInitializer: NoInternetConnectionModelBuilder.() -> Unit) {
    NoInternetConnectionModel_().apply(modelInitializer).addTo(this)
}
