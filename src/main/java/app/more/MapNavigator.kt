/*
 * Runnable whose run navigates the fragment reached through owner.owner from the more screen to
 * the map destination.
 */
package app.more

import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.util.navigateSafe

class MapNavigator (private val owner: MenuClickHandler): Runnable {
    override fun run() {
        owner.owner.fragment.findNavController().navigateSafe(R.id.action_moreFragment_to_mapFragment)
    }
}
