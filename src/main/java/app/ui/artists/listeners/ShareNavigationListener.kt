/*
 * On click, moves from the artists list to the artists share screen through the artists fragment's
 * navigation controller, passing no arguments, via navigateSafe.
 */
package app.ui.artists.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.artists.ArtistsFragment
import pro.maximus.atlas.util.navigateSafe

class ShareNavigationListener(private val fragment: ArtistsFragment)
    : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.findNavController().navigateSafe(
            R.id.action_artistsFragment_to_artistsShareFragment)
    }
}
