/*
 * Epoxy row of five link buttons backed by a nullable socialLinks attribute. The holder finds the
 * buttons once, in bindView. bind then gives each button a new SocialClickListener whose index
 * picks the link: 0 web, 1 fb, 2 yt, 3 it, 4 tg. Each listener receives this model and holder, so
 * the links are read from socialLinks when the button is clicked.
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
import pro.maximus.atlas.model.SocialLinks

@EpoxyModelClass(layout = R.layout.rv_more_social_item)
abstract class SocialModel : EpoxyModelWithHolder<SocialModel.Holder>() {

    /**
     * As a plain attribute it takes part in the model's hash, so new links count as a change. The
     * rebind then installs listeners that point at the new model.
     */
    @EpoxyAttribute
    var socialLinks: SocialLinks? = null

    /**
     * Listeners are recreated on every bind so they reference the model now bound to this holder,
     * not one from an earlier binding of a recycled view.
     */
    override fun bind(holder: Holder) {
        holder.webBtn.setOnClickListener(SocialClickListener(0, this, holder))
        holder.fbBtn.setOnClickListener(SocialClickListener(1, this, holder))
        holder.ytBtn.setOnClickListener(SocialClickListener(2, this, holder))
        holder.itBtn.setOnClickListener(SocialClickListener(3, this, holder))
        holder.tgBtn.setOnClickListener(SocialClickListener(4, this, holder))
    }

    /**
     * The full span count makes this row fill a whole line in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    class Holder : EpoxyHolder() {

        lateinit var webBtn: Button
        lateinit var fbBtn: Button
        lateinit var ytBtn: Button
        lateinit var itBtn: Button
        lateinit var tgBtn: Button

        /**
         * The five lookups happen once per holder. bind relies on every field being set here,
         * because a lateinit read before assignment throws.
         */
        override fun bindView(itemView: View) {
            webBtn = itemView.findViewById<MaterialButton>(R.id.btn_more_web)
            fbBtn = itemView.findViewById<MaterialButton>(R.id.btn_more_fb)
            ytBtn = itemView.findViewById<MaterialButton>(R.id.btn_more_yt)
            itBtn = itemView.findViewById<MaterialButton>(R.id.btn_more_it)
            tgBtn = itemView.findViewById<MaterialButton>(R.id.btn_more_tg)
        }
    }
}
