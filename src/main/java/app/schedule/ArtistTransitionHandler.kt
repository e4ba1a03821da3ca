/*
 * Navigates from the schedule to the artist screen with a shared-element transition. The tapped
 * image's transition name goes into the arguments under transition_name, beside the artist, and
 * the same view and name pair goes into FragmentNavigatorExtras.
 */
package app.schedule

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.util.navigateSafe

class ArtistTransitionHandler(private val holder: ScheduleFragmentHolder):
    (Artist, ImageView) -> Unit {
    override fun invoke(artist: Artist, imageView: ImageView) {
        // Both !! calls throw if the ImageView has no transition name, so one must be set before
        // this runs.
        holder.fragment.findNavController()
            .navigateSafe(
                R.id.action_scheduleFragment_to_artistFragment2,
                bundleOf(
                    "transition_name" to ViewCompat.getTransitionName(imageView)!!,
                    "artist" to artist
                ),
                null,
                FragmentNavigatorExtras(imageView to ViewCompat.getTransitionName(imageView)!!)
            )
    }
}
