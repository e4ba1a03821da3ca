/*
 * Epoxy grid cell that shows one artist's poster, name and like button. A Holder caches the three
 * views. On each bind the image gets a transition name built from the artist id, for example
 * "artist_image7" for id 7, and that image view is passed to artistClick along with the artist.
 * Tapping the heart toggles the button first and then reports the artist through onFavChange. Each
 * cell takes one span.
 */
package pro.maximus.atlas.ui.artists.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.like.LikeButton
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_artist_section_item)
abstract class ArtistModel : EpoxyModelWithHolder<ArtistModel.Holder>() {

    @EpoxyAttribute
    lateinit var artist: Artist

    /**
     * DoNotHash leaves the lambda out of Epoxy's change diffing, so a new lambda instance by
     * itself does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var artistClick: (Artist, ImageView) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onFavChange: (Artist) -> Unit

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return 1
    }

    override fun bind(holder: Holder) {
        ViewCompat.setTransitionName(holder.imageView, "artist_image${artist.id}")
        ImageHelper.loadImage(holder.imageView, artist.imagePoster)

        // With a blank name, the click listener, name text and like state are cleared, since a
        // recycled view still holds another artist's.
        if (!artist.name.isBlank()) {
            holder.imageView.setOnClickListener {
                artistClick.invoke(artist, holder.imageView)
            }
            holder.tvName.text = artist.name
            // State changes only when the artist and the view disagree. A liked artist goes
            // through the button's own onClick toggle, while an unliked one is reset directly.
            if (artist.liked && !holder.ivFavorite.isLiked) {
                holder.ivFavorite.onClick(holder.ivFavorite)
            } else if (!artist.liked && holder.ivFavorite.isLiked) {
                holder.ivFavorite.isLiked = false
            }
        } else {
            holder.imageView.setOnClickListener(null)
            holder.tvName.text = ""
            holder.ivFavorite.isLiked = false
        }

        // This listener is set in both branches, so an artist with a blank name can still be
        // favorited.
        holder.ivFavorite.setOnClickListener {
            holder.ivFavorite.onClick(it)
            onFavChange.invoke(artist)
        }
    }

    /**
     * bindView looks the views up once per item view, and they are reused on every later bind.
     */
    class Holder : EpoxyHolder() {

        lateinit var imageView: SimpleDraweeView
        lateinit var tvName: TextView
        lateinit var ivFavorite: LikeButton

        override fun bindView(itemView: View) {
            imageView = itemView.findViewById(R.id.iv_artist)
            tvName = itemView.findViewById(R.id.tv_artist_name)
            ivFavorite = itemView.findViewById(R.id.iv_artist_section_favorite)
        }
    }

}
