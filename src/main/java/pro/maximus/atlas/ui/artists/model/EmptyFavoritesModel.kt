/*
 * Static full-width cell from the empty-favorites layout. It binds no data, so Holder.bindView has
 * nothing to look up. Its span equals the grid's total, so it fills a whole row.
 */
package pro.maximus.atlas.ui.artists.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_artists_fav_empty_list)
abstract class EmptyFavoritesModel : EpoxyModelWithHolder<EmptyFavoritesModel.Holder>() {

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
