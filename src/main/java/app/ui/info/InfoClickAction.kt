/*
 * On an item click, navigates to the specific-info screen, passing the clicked Info in the
 * argument bundle under the key info.
 */
package app.ui.info

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.ui.info.InfoFragment
import pro.maximus.atlas.util.navigateSafe

class InfoClickAction(val fragment: InfoFragment): (Info) -> Unit {

    override fun invoke(info: Info) {
        fragment.findNavController().navigateSafe(
            R.id.action_infoFragment_to_specificInfoFragment,
            bundleOf("info" to info)
        )
    }

}
