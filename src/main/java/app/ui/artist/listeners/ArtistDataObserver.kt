/*
 * Forwards every ArtistVM.Data value the observed source emits straight to the fragment's
 * setUpData, with no filtering of its own.
 */
package app.ui.artist.listeners

import androidx.lifecycle.Observer
import pro.maximus.atlas.ui.artist.ArtistFragment
import pro.maximus.atlas.ui.artist.ArtistVM

class ArtistDataObserver(private val fragment: ArtistFragment)
    : Observer<ArtistVM.Data> {

    override fun onChanged(data: ArtistVM.Data) {
        fragment.setUpData(data)
    }
}
