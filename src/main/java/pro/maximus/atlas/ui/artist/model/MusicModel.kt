/*
 * Epoxy model for an artist's music block: a listen or pause button, optional next and previous
 * buttons, a count of users who liked the artist, and a favourite toggle. bind reads songsStatus
 * and artist to set texts, icons and visibility. Control clicks go through ControlClickListener to
 * musicControlListener as a MusicControl value. Both listener attributes are excluded from Epoxy's
 * hashing, so changing only a listener does not count as a model change.
 */
package pro.maximus.atlas.ui.artist.model

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.App
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.ui.artist.ArtistVM

@EpoxyModelClass(layout = R.layout.rv_artist_music_item)
abstract class MusicModel : EpoxyModelWithHolder<MusicModel.Holder>() {
    @EpoxyAttribute
    var songsStatus: ArtistVM.SongsStatus? = null

    @EpoxyAttribute
    var artist: Artist? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var musicControlListener: ((MusicControl) -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var addToFavClickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        holder.btnListen.setOnClickListener(ControlClickListener(0, this))
        // When songsStatus is null, neither branch runs, so the button keeps the text and icon
        // from the layout or from an earlier bind of a recycled view.
        if (songsStatus?.isPlaying == false) {
            holder.btnListen.text = holder.btnListen.context.getString(R.string.artist_listen)
            holder.btnListen.icon = ContextCompat.getDrawable(holder.btnListen.context, R.drawable.ic_play)
        } else if (songsStatus?.isPlaying == true) {
            holder.btnListen.text = holder.btnListen.context.getString(R.string.pause)
            holder.btnListen.icon = ContextCompat.getDrawable(holder.btnListen.context, R.drawable.ic_pause)
        }

        // A null songsStatus hides both navigation buttons.
        holder.btnNext.visibility = if (songsStatus?.hasNext == true) View.VISIBLE else View.GONE
        holder.btnPrevious.visibility = if (songsStatus?.hasPrevious == true) View.VISIBLE else View.GONE

        holder.btnNext.setOnClickListener(ControlClickListener(1, this))
        holder.btnPrevious.setOnClickListener(ControlClickListener(2, this))

        // The like count picks the plural form and also fills its number argument, so 1 uses the
        // "one" form showing 1. A null artist, or one with no likes, falls back to the zero count.
        // The app-wide resources are used here, not the view's context.
        holder.tvFavoriteCount.text = App.instance.resources.getQuantityString(
                R.plurals.added_by_users,
                artist?.likes ?: 0,
                artist?.likes ?: 0
        )
        holder.btnFavorite.isSelected = artist?.liked ?: false
        holder.btnFavorite.setOnClickListener(addToFavClickListener)
        // Only an explicit false shows the add-to-favourite text; a null artist shows the added
        // text while the button stays unselected.
        holder.btnFavorite.text = if (artist?.liked == false) {
            holder.btnFavorite.context.getText(R.string.artist_add_to_favorite)
        } else {
            holder.btnFavorite.context.getText(R.string.added)
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var btnListen: MaterialButton
        lateinit var btnNext: MaterialButton
        lateinit var btnPrevious: MaterialButton
        lateinit var tvFavoriteCount: TextView
        lateinit var btnFavorite: MaterialButton

        override fun bindView(itemView: View) {
            btnListen = itemView.findViewById(R.id.btn_artist_listen)
            // Posting defers ButtonWidthFixer until the row has gone through layout, because
            // during bindView the views have not been measured yet.
            itemView.findViewById<MaterialButton>(R.id.btn_artist_add_to_fav).post(ButtonWidthFixer(itemView))
            btnNext = itemView.findViewById(R.id.btn_artist_play_next)
            btnPrevious = itemView.findViewById(R.id.btn_artist_play_previous)
            tvFavoriteCount = itemView.findViewById(R.id.tv_artist_favorite_count)
            btnFavorite = itemView.findViewById(R.id.btn_artist_add_to_fav)
        }
    }

    /**
     * Commands passed to musicControlListener; ControlClickListener maps its index to one of these
     * three objects.
     */
    sealed class MusicControl {
        object Play : MusicControl()
        object Next : MusicControl()
        object Previous : MusicControl()
    }
}
