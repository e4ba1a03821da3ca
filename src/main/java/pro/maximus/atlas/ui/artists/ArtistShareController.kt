/*
 * Builds one Epoxy card per shareable artist in a two-column grid, keyed by the wrapped artist's
 * id, and passes every card tap to the listener.
 */
package pro.maximus.atlas.ui.artists

import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.ui.artists.model.ArtistShareModel
import pro.maximus.atlas.ui.artists.model.ArtistShareModel_

class ArtistShareController(
    private val listener: (Artist) -> Unit
) : TypedEpoxyController<List<ArtistShareModel.ShareArtist>>() {

    init {
        setSpanCount(2)
    }

    override fun buildModels(data: List<ArtistShareModel.ShareArtist>) {
        data.forEach { artist ->
            ArtistShareModel_().apply {
                id(artist.artist.id)
                artist(artist)
                artistClick(listener)
                addTo(this@ArtistShareController)
            }
        }
    }
}
