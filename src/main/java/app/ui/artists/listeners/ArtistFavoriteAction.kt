/*
 * Passes a tapped artist on to the artists view model's changeFavorite, reached through the
 * holder's fragment.
 */
package app.ui.artists.listeners

import pro.maximus.atlas.model.artists.Artist

class ArtistFavoriteAction(private val owner: ArtistsFragmentHolder)
    : (Artist) -> Unit {

    override fun invoke(artist: Artist) {
        owner.fragment.vm.changeFavorite(artist)
    }
}
