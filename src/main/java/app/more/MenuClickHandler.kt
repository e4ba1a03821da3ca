/*
 * Turns a tapped Menu entry into an action on the fragment held by MoreFragmentHolder. Most cases
 * navigate with navigateSafe and a fixed action id, and Tickets calls openTicketsTabs on the
 * fragment. Friends wraps its navigation in a MapNavigator and hands that Runnable to
 * executeIfUserLoggedIn.
 */
package app.more

import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.contest.executeIfUserLoggedIn
import pro.maximus.atlas.ui.more.model.MenuModel.Menu
import pro.maximus.atlas.util.navigateSafe

/**
 * Implements the function type so an instance can be passed wherever a (Menu) -> Unit callback is
 * expected; owner is public because MapNavigator reads owner.fragment through it.
 */
class MenuClickHandler (val owner: MoreFragmentHolder): (Menu) -> Unit {
    override fun invoke(menu: Menu) {
        when (menu) {
            is Menu.Friends -> owner.fragment.executeIfUserLoggedIn(
                MapNavigator(this))
            is Menu.Faq -> owner.fragment
                .findNavController().navigateSafe(R.id.action_moreFragment_to_FAQFragment)
            is Menu.Info -> owner.fragment
                .findNavController().navigateSafe(R.id.action_moreFragment_to_infoFragment)
            is Menu.Tickets -> owner.fragment.openTicketsTabs()
            is Menu.Contests -> owner.fragment
                .findNavController().navigateSafe(R.id.action_moreFragment_to_contestActivity)
            is Menu.YouTube -> owner.fragment
                .findNavController().navigateSafe(R.id.action_moreFragment_to_youTubeMusicFragment)
        }
    }
}
