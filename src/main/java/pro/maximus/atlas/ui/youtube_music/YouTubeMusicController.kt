/*
 * Turns a list of YouTube Music items into one clickable image model each and reports clicks
 * upward. The item and its image view go back through the onItemSelected callback, so the caller
 * can use the image as a shared element.
 */
package pro.maximus.atlas.ui.youtube_music

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.YouTubeMusicItem
import pro.maximus.atlas.ui.youtube_music.model.MusicModel
import pro.maximus.atlas.ui.youtube_music.model.MusicModel_

class YouTubeMusicController(
    val onItemSelected:(YouTubeMusicItem, View) -> Unit
) : TypedEpoxyController<List<YouTubeMusicItem>>() {
    /**
     * A null list builds no models. The click handler looks the item up again by adapter position,
     * and getOrNull skips a position that is out of range.
     */
    override fun buildModels(data: List<YouTubeMusicItem>?) {
        data?.forEach { item ->
            MusicModel_()
                .id(item.id)
                .image(item.image)
                .onClick(OnModelClickListener<MusicModel_, MusicModel.Holder> { _, holder, _, pos ->
                    data.getOrNull(pos)?.let { onItemSelected.invoke(it, holder.image) }
                })
                .addTo(this)
        }
    }
}
