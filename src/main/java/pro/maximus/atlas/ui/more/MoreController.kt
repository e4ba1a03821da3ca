/*
 * Builds the More screen's list with Epoxy from MoreVM.Data. The list starts with a Facebook login
 * card or the user card, followed by the menu, social links, up to three sponsor groups and app
 * info. The grid has six spans, and each sponsor model overrides its span size so a row holds one
 * to three sponsors.
 */
package pro.maximus.atlas.ui.more

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.Sponsor
import pro.maximus.atlas.ui.more.model.AppInfoModel_
import pro.maximus.atlas.ui.more.model.FbModel_
import pro.maximus.atlas.ui.more.model.MenuModel
import pro.maximus.atlas.ui.more.model.MenuModel_
import pro.maximus.atlas.ui.more.model.SocialModel_
import pro.maximus.atlas.ui.more.model.SponsorModel_
import pro.maximus.atlas.ui.more.model.UserModel_

class MoreController(
    val onMenuClick: (MenuModel.Menu) -> Unit,
    val onFbClick: View.OnClickListener
) : TypedEpoxyController<MoreVM.Data>() {

    init {
        // Six divides evenly by one, two and three, so the span size 6 / columns in buildSponsors
        // is always whole.
        setSpanCount(6)
    }

    override fun buildModels(data: MoreVM.Data) {
        if (data.user.data == null) {
            FbModel_().apply {
                id("fb")
                listener(onFbClick)
            }.addTo(this)
        } else {
            UserModel_().apply {
                id("user")
                user(data.user.data)
            }.addTo(this)
        }
        MenuModel_().apply {
            id("menu")
            menuClickListener(onMenuClick)
        }.addTo(this)
        SocialModel_().apply {
            id("social")
            socialLinks(data.socialLinks.data)
        }.addTo(this)
        // While sponsors is null, all three groups are skipped, and an empty group adds no models.
        data.sponsors?.let { sponsors ->
            sponsors.generalSponsors.buildSponsors("general")
            sponsors.middleSponsors.buildSponsors("middle")
            sponsors.simpleSponsors.buildSponsors("simple")
        }
        AppInfoModel_().apply {
            id("app_info")
        }.addTo(this)
    }

    // Sponsors are laid out three per row; the last row is split among the remaining ones.
    private fun List<Sponsor>.buildSponsors(type: String) {
        forEachIndexed { i, element ->
            val row = i / 3
            // spare counts the sponsors from the start of this row to the end of the list, so it
            // is never below one. With five sponsors, indices 0–2 get spare 5, three columns and
            // span 2, while indices 3–4 get spare 2, two columns and span 3.
            val spare = (this.size) - row * 3
            val columns = when (spare) {
                2 -> 2
                1 -> 1
                else -> 3
            }
            SponsorModel_().apply {
                id(element.id)
                image(element.image)
                link(element.link)
                columns(columns)
                type(type)
                spanSizeOverride { _, _, _ -> 6 / columns }
            }.addTo(this@MoreController)
        }
    }
}
