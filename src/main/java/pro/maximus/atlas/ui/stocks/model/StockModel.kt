/*
 * An Epoxy list row that shows one Stock's image, title and subtitle, and passes taps to a
 * supplied listener. Holder looks up the row's views once in bindView. On each binding, bind then
 * fills those views from stock. When stock is null, bind does nothing at all.
 */
package pro.maximus.atlas.ui.stocks.model

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView

import pro.maximus.atlas.R
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_contest_item)
abstract class StockModel : EpoxyModelWithHolder<StockModel.Holder>() {

    @EpoxyAttribute
    var stock: Stock? = null

    /**
     * DoNotHash leaves the listener out of the model's equality check, so a new listener instance
     * on its own does not count as a change.
     */
    @EpoxyAttribute(DoNotHash)
    var onClick: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        // With a null stock neither text nor click listener is set, so the views keep whatever
        // values they already hold.
        stock?.apply {
            ImageHelper.loadImage(holder.iv, image)
            holder.tvName.text = title
            holder.tvDescription.text = subtitle

            holder.root.setOnClickListener(onClick)

        }
    }

    inner class Holder : EpoxyHolder() {
        lateinit var iv: SimpleDraweeView
        lateinit var tvName: TextView
        lateinit var tvDescription: TextView
        lateinit var root: View

        override fun bindView(itemView: View) {
            root = itemView
            iv = itemView.findViewById(R.id.iv_contest)
            tvName = itemView.findViewById(R.id.tv_contest_name)
            tvDescription = itemView.findViewById(R.id.tv_contest_photos_count)

            // Every row gets the same background colour, and it is set once when the views are
            // found, not on each bind.
            itemView.setBackgroundColor(
                ContextCompat.getColor(tvDescription.context, R.color.seafoam_blue))
        }
    }
}
