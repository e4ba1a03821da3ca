/*
 * Epoxy cell for picking artists to share. It shows the poster and name and marks the cell from
 * ShareArtist.isSelected. A tap anywhere on the item passes the underlying Artist to artistClick.
 * The cell never changes its own selection, so the mark only updates when a new ShareArtist with a
 * different flag is bound.
 */
package pro.maximus.atlas.ui.artists.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_artist_share_item)
abstract class ArtistShareModel : EpoxyModelWithHolder<ArtistShareModel.Holder>() {

    @EpoxyAttribute
    lateinit var artist: ShareArtist

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var artistClick: (Artist) -> Unit

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return 1
    }

    override fun bind(holder: Holder) {

        ImageHelper.loadImage(holder.imageView, artist.artist.imagePoster)
        // A blank name clears the text the recycled view already had.
        if (!artist.artist.name.isBlank()) {
            holder.tvName.text = artist.artist.name
        } else holder.tvName.text = ""
        // The listener goes on the whole item view, so the full cell is the click target.
        holder.view.setOnClickListener {
            artistClick.invoke(artist.artist)
        }
        // The flag is written on every bind, so a recycled cell never keeps a previous selection.
        holder.ivSelect.isSelected = artist.isSelected
    }

    class Holder : EpoxyHolder() {

        lateinit var imageView: SimpleDraweeView
        lateinit var tvName: TextView
        lateinit var ivSelect: ImageView
        lateinit var view: View

        override fun bindView(itemView: View) {
            imageView = itemView.findViewById(R.id.iv_artist)
            tvName = itemView.findViewById(R.id.tv_artist_name)
            ivSelect = itemView.findViewById(R.id.iv_select_share)
            view = itemView
        }
    }

    /**
     * As a data class its equals covers both fields. Toggling isSelected on the same artist
     * therefore counts as a changed attribute and triggers a rebind.
     */
    data class ShareArtist (val artist: Artist, val isSelected: Boolean)

}
