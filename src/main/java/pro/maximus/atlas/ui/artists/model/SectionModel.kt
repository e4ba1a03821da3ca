/*
 * Full-width header cell that shows a section name. The Holder uses the item's root view as the
 * TextView. If the layout root is not a TextView, headerTV stays null and bind shows nothing.
 */
package pro.maximus.atlas.ui.artists.model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_artist_section_header)
abstract class SectionModel : EpoxyModelWithHolder<SectionModel.Holder>() {

    @EpoxyAttribute
    lateinit var sectionName: String

    /**
     * Taking all spans puts the header on its own row. In a 3-column grid it takes 3 spans, while
     * each artist cell takes 1.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun bind(holder: Holder) {
        holder.headerTV?.text = sectionName
    }

    class Holder : EpoxyHolder() {

        var headerTV: TextView? = null

        override fun bindView(itemView: View) {
            headerTV = itemView as? TextView
        }
    }
}
