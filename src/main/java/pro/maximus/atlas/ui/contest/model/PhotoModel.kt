/*
 * Shows one contest photo tile with its preview image, like count and liked state. The holder
 * finds its three views once, bind fills them from photo, and a tap on the image passes the photo
 * to listener.
 */
package pro.maximus.atlas.ui.contest.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import pro.maximus.atlas.R
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_contest_photo_item)
abstract class PhotoModel : EpoxyModelWithHolder<PhotoModel.Holder>() {

    @EpoxyAttribute
    var photo: Photo? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ((Photo) -> Unit)? = null

    override fun bind(holder: Holder) {
        // A missing photo or preview loads an empty string.
        ImageHelper.loadImage(holder.iv, photo?.preview ?: "")
        // A null likes count sets null text, so no number shows.
        holder.tv.text = photo?.likes?.toString()
        // Only liked == true selects the icon; null and false leave it unselected.
        holder.ivLiked.isSelected = photo?.liked == true

        holder.iv.setOnClickListener {
            // Taps do nothing while photo is null, because listener takes a non-null Photo.
            photo?.let { listener?.invoke(it) }
        }
    }

    inner class Holder : EpoxyHolder() {
        lateinit var iv: SimpleDraweeView
        lateinit var tv: TextView
        lateinit var ivLiked: ImageView

        override fun bindView(itemView: View) {
            iv = itemView.findViewById(R.id.iv_contest_photo)
            tv = itemView.findViewById(R.id.tv_contest_photo_like_count)
            ivLiked = itemView.findViewById(R.id.iv_contest_photo_like)
        }
    }

}
