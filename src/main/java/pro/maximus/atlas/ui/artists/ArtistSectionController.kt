/*
 * Turns one Resource of artist sections into a two-column Epoxy list. The list holds at most one
 * status placeholder, then a header and artist cards for each section. Card taps and favorite
 * toggles go to the two lambdas the caller supplies.
 */
package pro.maximus.atlas.ui.artists

import android.widget.ImageView
import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.ui.LoadingModel_
import pro.maximus.atlas.ui.NoInternetConnectionModel_
import pro.maximus.atlas.ui.artists.model.ArtistModel_
import pro.maximus.atlas.ui.artists.model.EmptyFavoritesModel_
import pro.maximus.atlas.ui.artists.model.SectionModel_

class ArtistSectionController(
    private val artistClick: (Artist, ImageView) -> Unit,
    private val onFavChange: (Artist) -> Unit
) : TypedEpoxyController<Resource<ArtistsVM.SectionsData>>() {

    init {
        setSpanCount(2)
    }

    override fun buildModels(resource: Resource<ArtistsVM.SectionsData>) {
        // Only the first matching branch adds a placeholder. The spinner shows only when there is
        // no earlier data, so a reload keeps the old cards on screen.
        when {
            resource.status == Resource.Status.LOADING && resource.data == null -> LoadingModel_().apply {
                id("loading")
                addTo(this@ArtistSectionController)
            }
            // In favorite mode with no favorites, the view model sends an empty list, so this
            // message is the only model built.
            resource.data?.isFavMode == true && resource.data.sectionsList.isEmpty() -> EmptyFavoritesModel_().apply {
                id("empty_fav")
                addTo(this@ArtistSectionController)
            }
            resource.status == Resource.Status.NO_INTERNET -> NoInternetConnectionModel_().apply {
                id("no_internet")
                addTo(this@ArtistSectionController)
            }
        }

        // Sections are still drawn under the no-internet placeholder whenever the resource carries
        // data.
        resource.data?.sectionsList?.forEach { section ->
            if (!section.artists.isNullOrEmpty()) {
                SectionModel_().apply {
                    id(section.sectionName)
                    sectionName(section.sectionName)
                    addTo(this@ArtistSectionController)
                }
            }
            section.artists?.forEach { artist ->
                ArtistModel_().apply {
                    id(artist.id)
                    artist(artist)
                    artistClick(this@ArtistSectionController.artistClick)
                    onFavChange(this@ArtistSectionController.onFavChange)
                    addTo(this@ArtistSectionController)
                }
            }
        }
    }
}
