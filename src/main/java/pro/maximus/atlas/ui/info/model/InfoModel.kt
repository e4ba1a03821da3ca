/*
 * Epoxy model for one info menu row. Epoxy binds a Holder to the layout's views, and then bind
 * fills those views from the info attribute: the title goes on the button and the image path goes
 * to ImageHelper. A click on the button passes the current info to listener.
 */
package pro.maximus.atlas.ui.info.model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.ui.views.RightIconMaterialButtons
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_info_menu_item)
abstract class InfoModel : EpoxyModelWithHolder<InfoModel.Holder>() {

    @EpoxyAttribute
    var info: Info? = null

    /**
     * Left out of the model hash, so a new lambda on its own does not count as a change to the
     * model.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ((Info) -> Unit)? = null


    override fun bind(holder: Holder) {
        holder.button.text = info?.title

        val imagePath = info?.image ?: ""
        ImageHelper.loadImage(holder.iv, imagePath)

        holder.button.setOnClickListener {
            // The click fires only when both listener and info are set; otherwise it does nothing.
            listener?.let { callback -> info?.let { info -> callback(info) } }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var button: MaterialButton
        lateinit var iv: SimpleDraweeView

        override fun bindView(itemView: View) {
            button = itemView.findViewById<RightIconMaterialButtons>(R.id.btn_info_menu)
            iv = itemView.findViewById(R.id.iv_info)
        }
    }
}
