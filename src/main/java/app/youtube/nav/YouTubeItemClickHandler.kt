/*
 * Click callback that opens the YouTube music detail screen. It passes the item and the clicked
 * view's transition name as arguments, and registers that view as a shared element under the same
 * name.
 */
package app.youtube.nav

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.YouTubeMusicItem

class YouTubeItemClickHandler (val owner: YouTubeFragmentHolder): (YouTubeMusicItem, View) -> Unit {
    override fun invoke(item: YouTubeMusicItem, view: View) {
        val extras = FragmentNavigatorExtras(
                view to ViewCompat.getTransitionName(view)!!
        )
        // This calls navigate directly rather than navigateSafe; the !! above throws first if the
        // view has no transition name.
        owner.fragment.findNavController().navigate(
                R.id.action_youTubeMusicFragment_to_youTubeMusicDetailFragment,
                bundleOf (
                        "item" to item,
                        "transition_name" to ViewCompat.getTransitionName(view)
                ),
                null, extras
        )
    }
}
