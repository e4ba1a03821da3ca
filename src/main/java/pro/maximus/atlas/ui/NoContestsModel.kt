/*
 * Epoxy model for the no-contests layout that spans every column of the grid; its holder looks up
 * no views, so binding does nothing.
 */
package pro.maximus.atlas.ui

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.layout_no_contests)
abstract class NoContestsModel : EpoxyModelWithHolder<NoContestsModel.Holder>() {

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
