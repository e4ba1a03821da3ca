/*
 * Epoxy row of six menu buttons that report taps through one callback. bindView runs once per
 * holder and wires each button to a MenuClickListener carrying a fixed index and the enclosing
 * model. That listener maps the index to a Menu object and invokes menuClickListener. Because
 * Holder is an inner class, the listeners hold the model instance that created the holder, not
 * whichever model is bound later.
 */
package pro.maximus.atlas.ui.more.model

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import pro.maximus.atlas.R
import pro.maximus.atlas.ui.views.RightIconMaterialButtons

@EpoxyModelClass(layout = R.layout.rv_more_menu_item)
abstract class MenuModel(
) : EpoxyModelWithHolder<MenuModel.Holder>() {

    /**
     * The full span count makes the menu take a whole line in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * DoNotHash leaves the lambda out of the model's hash, so passing a new lambda instance alone
     * does not count as a change or trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var menuClickListener: ((Menu) -> Unit)? = null

    inner class Holder : EpoxyHolder() {

        override fun bindView(itemView: View) {
            itemView.apply {

                findViewById<RightIconMaterialButtons>(R.id.btn_more_friends)
                        .setOnClickListener(MenuClickListener(0, this@MenuModel))

                findViewById<RightIconMaterialButtons>(R.id.btn_more_contests)
                        .setOnClickListener(MenuClickListener(1, this@MenuModel))

                findViewById<RightIconMaterialButtons>(R.id.btn_more_faq)
                        .setOnClickListener(MenuClickListener(2, this@MenuModel))

                findViewById<RightIconMaterialButtons>(R.id.btn_more_info)
                        .setOnClickListener(MenuClickListener(3, this@MenuModel))

                findViewById<RightIconMaterialButtons>(R.id.btn_more_tickets)
                        .setOnClickListener(MenuClickListener(4, this@MenuModel))

                findViewById<RightIconMaterialButtons>(R.id.btn_youtube_music)
                        .setOnClickListener(MenuClickListener(5, this@MenuModel))
            }
        }
    }

    /**
     * The declaration order here differs from MenuClickListener's index order, where YouTube is 5
     * and Info is 3. The index decides which object a button reports, not the position in this
     * list.
     */
    sealed class Menu {
        object Friends : Menu()
        object Contests : Menu()
        object Faq : Menu()
        object YouTube : Menu()
        object Info : Menu()
        object Tickets : Menu()
    }
}
