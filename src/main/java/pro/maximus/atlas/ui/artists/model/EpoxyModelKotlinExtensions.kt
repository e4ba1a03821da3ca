/*
 * Kotlin builder helpers for EpoxyController. Each one creates the generated underscore model,
 * applies the caller's block to set its attributes and id, and adds it to the controller. They are
 * meant to be called while the controller builds its models.
 */
package pro.maximus.atlas.ui.artists.model

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.section(modelInitializer: SectionModelBuilder.() -> Unit) {
  SectionModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.artist(modelInitializer: ArtistModelBuilder.() -> Unit) {
  ArtistModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.artistShare(modelInitializer: ArtistShareModelBuilder.() -> Unit) {
  ArtistShareModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.emptyFavorites(modelInitializer: EmptyFavoritesModelBuilder.() -> Unit) {
  EmptyFavoritesModel_().apply(modelInitializer).addTo(this)
}
