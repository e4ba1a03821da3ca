/*
 * Epoxy row model that shows a user's name and avatar in the More list and always takes a full row
 * of the grid.
 */
package pro.maximus.atlas.ui.more.model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import pro.maximus.atlas.R
import pro.maximus.atlas.model.User
import pro.maximus.atlas.util.ImageHelper

@EpoxyModelClass(layout = R.layout.rv_more_user_item)
abstract class UserModel : EpoxyModelWithHolder<UserModel.Holder>() {

    @EpoxyAttribute
    var user: User? = null

    override fun bind(holder: Holder) {
        holder.tv.text = user?.name
        // A null user leaves the name text null, and a null user or image loads an empty string.
        ImageHelper.loadImage(holder.iv, user?.image ?: "")
    }

    class Holder : EpoxyHolder() {

        lateinit var iv: SimpleDraweeView
        lateinit var tv: TextView

        override fun bindView(itemView: View) {
            iv = itemView.findViewById(R.id.iv_more_user_avatar)
            tv = itemView.findViewById(R.id.tv_more_user_name)
        }
    }

    /**
     * Returning totalSpanCount makes this item span every column, whatever its position or the
     * item count.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
