/*
 * Opens the single-artist screen from the artists list, with a shared-element transition on the
 * tapped image.
 */
package app.ui.artists.listeners

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.util.navigateSafe

class OpenArtistAction(private val owner: ArtistsFragmentHolder)
    : (Artist, ImageView) -> Unit {

    override fun invoke(artist: Artist, view: ImageView) {
        val controller = owner.fragment.findNavController()
        val action = R.id.action_artistsFragment_to_artistFragment
        // The image's transition name goes both into the arguments and into the shared-element
        // extras, so the destination can give its own image the same name. The !! throws if the
        // view has no transition name.
        val args = bundleOf(
            "transition_name" to ViewCompat.getTransitionName(view)!!,
            "artist" to artist)
        val extras = FragmentNavigatorExtras(
            (view to ViewCompat.getTransitionName(view)!!))
        // Navigation options are null, so only the extras shape this move.
        controller.navigateSafe(action, args, null, extras)
    }
}
