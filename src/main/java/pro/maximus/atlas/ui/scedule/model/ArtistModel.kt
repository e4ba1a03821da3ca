/*
 * Epoxy model for one schedule card. It shows an artist's poster, name and a scene/time line, and
 * mirrors the artist's liked flag on a like button. The Holder looks up its views once, bind fills
 * them for the current artist, and FavoriteClickListener ties each like tap to the model that was
 * bound. The card image gets a transition name, so the ImageView passed to onArtistClick can act
 * as a shared element.
 */
package pro.maximus.atlas.ui.scedule.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.like.LikeButton
import pro.maximus.atlas.R
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.artists.ScheduleArtist
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_schedule_artist_item)
abstract class ArtistModel : EpoxyModelWithHolder<ArtistModel.Holder>() {
    /**
     * When this is null, the name is cleared and the arena text and like sync are skipped.
     */
    @EpoxyAttribute
    var artist: ScheduleArtist? = null

    /**
     * DoNotHash keeps the lambda out of model equality, so a fresh lambda on each build does not
     * count as a change.
     */
    @EpoxyAttribute(DoNotHash)
    var onFavChange: ((Artist) -> Unit)? = null

    @EpoxyAttribute(DoNotHash)
    var onArtistClick: ((artist: Artist, cardImageView: ImageView) -> Unit)? = null

    /**
     * bindView runs once per inflated view and caches the views that bind reuses.
     */
    class Holder : EpoxyHolder() {

        lateinit var nameTV: TextView
        lateinit var arenaTV: TextView
        lateinit var iv: SimpleDraweeView
        lateinit var like: LikeButton
        lateinit var container: View

        override fun bindView(itemView: View) {
            container = itemView
            iv = itemView.findViewById(R.id.iv_schedule_artist)
            nameTV = itemView.findViewById(R.id.tv_schedule_artist_name)
            arenaTV = itemView.findViewById(R.id.tv_schedule_artist_arena)
            like = itemView.findViewById(R.id.schedule_artist_like)
        }
    }

    override fun bind(holder: Holder) {
        // A missing poster passes an empty string rather than null.
        ImageHelper.loadImage(holder.iv, artist?.artist?.imagePoster ?: "")
        holder.nameTV.text = artist?.artist?.name
        artist?.timetable?.let {
            val text =
                it.scene + "   /   " + it.time + "-" + it.endTime
            val ss = SpannableString(text)
            // Draw every slash as the slash icon
            text.forEachIndexed { index, char ->
                if (char == '/') {
                    val slashPicture = VectorDrawableCompat.create(
                        holder.nameTV.resources,
                        R.drawable.ic_slash_schedule,
                        null
                    )
                        ?: return
                    // ImageSpan draws the drawable at its bounds, so they are set to its intrinsic
                    // size.
                    slashPicture.setBounds(
                        0, 0, slashPicture.intrinsicWidth, slashPicture.intrinsicHeight
                    )
                    // The span covers exactly the one slash character at index.
                    ss.setSpan(
                        ImageSpan(slashPicture, ImageSpan.ALIGN_BOTTOM), index, index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            holder.arenaTV.text = ss
        }
        artist?.artist?.let {
            // The button is toggled only when its state differs from the data, so rebinding a
            // recycled view leaves a matching state alone.
            if (it.liked && !holder.like.isLiked) {
                holder.like.onClick(holder.like)
            } else if (!it.liked && holder.like.isLiked) {
                holder.like.setLiked(false)
            }
        }

        // A new listener is made on each bind, capturing this holder and model, so a tap reports
        // the artist currently bound.
        holder.like.setOnClickListener(FavoriteClickListener(holder, this))
        holder.container.setOnClickListener {
            // With no artist bound, the tap is ignored.
            onArtistClick?.invoke(artist?.artist ?: return@setOnClickListener, holder.iv)
        }
        // Built from the timetable id, so the same artist in two slots gets distinct transition
        // names.
        ViewCompat.setTransitionName(
            holder.iv, "image_${artist?.timetable?.id}"
        )
    }

    class FavoriteClickListener(
        private val holder: Holder,
        private val model: ArtistModel
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The button toggles first; if the model has no artist, the callback is skipped but
            // the toggle stays.
            holder.like.onClick(holder.like)
            model.onFavChange?.invoke(model.artist?.artist ?: return)
        }
    }
}
