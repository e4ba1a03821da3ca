/*
 * Epoxy row model for one sponsor logo: it loads the image, opens the sponsor link on tap, and
 * sets the logo's width to a fraction of the screen width. Epoxy calls bindView once to find the
 * image view, then bind reads the model's attributes each time the row is shown.
 */
package pro.maximus.atlas.ui.more.model

import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import org.jetbrains.anko.windowManager
import pro.maximus.atlas.R
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.layout_sponsor)
abstract class SponsorModel : EpoxyModelWithHolder<SponsorModel.Holder>() {
    @EpoxyAttribute var image: String ?= ""
    @EpoxyAttribute var link: String ?= ""
    @EpoxyAttribute var columns: Int = 1
    @EpoxyAttribute var type: String ?= "simple"


    override fun bind(holder: Holder) {
        ImageHelper.loadImage(holder.image, image?: "")

        holder.image.setOnClickListener {
            // A null or blank link leaves the logo with no click action.
            if (link?.isNotBlank() == true) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                // If no installed app handles the VIEW intent, the tap is ignored, so
                // startActivity does not throw.
                if (intent.resolveActivity(holder.image.context.packageManager) != null) {
                    holder.image.context.startActivity(intent)

                }
            }
        }

        val view = holder.image

        val displayMetrics = DisplayMetrics()
        view.context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val lp = view.layoutParams

        // Sponsors of the "general" and "middle" types in one- or two-column rows take half the screen width
        val columnCount = if(columns == 1 || columns == 2) {
            if(type == "general" || type == "middle") 2
            else 3
        } else
            3

        // On a 1080-pixel-wide screen this gives 540 for a half-width logo and 360 for a third,
        // and integer division drops any remainder.
        lp.width = displayMetrics.widthPixels / columnCount
        // The params were changed in place, so a layout pass is requested to apply the new width.
        view.requestLayout()
    }

    class Holder : EpoxyHolder() {
        lateinit var image: SimpleDraweeView

        override fun bindView(itemView: View) {
            image = itemView.findViewById(R.id.iv_sponsor_logo)
        }
    }
}
