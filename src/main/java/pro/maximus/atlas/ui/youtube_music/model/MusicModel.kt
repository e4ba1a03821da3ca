/*
 * Epoxy model that shows one image from a URL in layout_youtube_music_item. The Holder looks up
 * the image view once. bind then loads the image, attaches the click listener and sets a
 * transition name from the model id.
 */
package pro.maximus.atlas.ui.youtube_music.model

import android.view.View

import androidx.core.view.ViewCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView

import pro.maximus.atlas.R
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.layout_youtube_music_item)
abstract class MusicModel : EpoxyModelWithHolder<MusicModel.Holder>() {
    @EpoxyAttribute
    var image: String? = null

    /**
     * Left out of the model's hash, so a new listener alone does not count as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        ImageHelper.loadImage(holder.image, image ?: "")
        holder.image.setOnClickListener(onClick)
        ViewCompat.setTransitionName(holder.image, id().toString())
    }

    class Holder : EpoxyHolder() {
        lateinit var image: SimpleDraweeView

        override fun bindView(itemView: View) {
            image = itemView.findViewById(R.id.iv_content)
        }
    }
}
