/*
 * Epoxy row with a single button. The holder looks up the button once when its view is created.
 * bind then attaches whatever listener attribute the model holds, so a null listener leaves the
 * button with no click handler.
 */
package pro.maximus.atlas.ui.more.model

import android.view.View
import android.widget.Button

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.button.MaterialButton

import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_more_fb_item)
abstract class FbModel : EpoxyModelWithHolder<FbModel.Holder>() {

    @EpoxyAttribute
    var listener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        holder.btn.setOnClickListener(listener)
    }

    /**
     * Returning the full span count makes this row fill a whole line in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    class Holder : EpoxyHolder() {

        /**
         * lateinit: bindView must run before bind reads btn, which Epoxy's order of holder
         * creation and then binding ensures.
         */
        lateinit var btn: Button

        override fun bindView(itemView: View) {
            btn = itemView.findViewById<MaterialButton>(R.id.btn_contest_photo_fb)
        }
    }
}
