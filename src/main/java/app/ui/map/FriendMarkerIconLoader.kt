/*
 * Loads a friend's image and turns it into the icon of that friend's map marker, which is looked
 * up by the hash code of the friend's id.
 */
package app.ui.map

import kotlinx.coroutines.CoroutineScope
import pro.maximus.atlas.model.Friend
import pro.maximus.atlas.ui.map.MapFragment
import pro.maximus.atlas.util.ImageHelper

class FriendMarkerIconLoader(val fragment: MapFragment, val friend: Friend): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // When there is no marker, no image is loaded.
            val marker = fragment.markers[friend.id.hashCode()] ?: return
            val context = fragment.requireContext()
            val bm = ImageHelper.loadImage(friend.image, context)
            marker.setIcon(fragment.createMarkerIcon(bm))
        } catch (e: Exception) {
            // on failure the marker keeps its current icon
        }
    }

}
