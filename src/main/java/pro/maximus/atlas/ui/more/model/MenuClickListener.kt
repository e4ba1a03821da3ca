/*
 * Click handler for the menu row. It maps a fixed button index to a Menu object and passes that
 * object to the model's menuClickListener. An index outside 0 to 5 does nothing, and so does a
 * null listener.
 */
package pro.maximus.atlas.ui.more.model

import android.view.View

class MenuClickListener(
        val index: Int,
        private val menuModel: MenuModel
) : View.OnClickListener {
    /**
     * The callback is read on each click, not at construction, so a later change to
     * menuClickListener takes effect without rewiring the buttons.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> menuModel.menuClickListener?.invoke(MenuModel.Menu.Friends)
            1 -> menuModel.menuClickListener?.invoke(MenuModel.Menu.Contests)
            2 -> menuModel.menuClickListener?.invoke(MenuModel.Menu.Faq)
            3 -> menuModel.menuClickListener?.invoke(MenuModel.Menu.Info)
            4 -> menuModel.menuClickListener?.invoke(MenuModel.Menu.Tickets)
            5 -> menuModel.menuClickListener?.invoke(MenuModel.Menu.YouTube)
        }
    }
}
