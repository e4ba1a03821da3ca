/*
 * Opens the contest photo screen for a given photo, passing it under the key "photo". This matches
 * PhotoClickHandler's non-null branch, but without any login check.
 */
package app.ui.contest.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.util.navigateSafe

class PhotoOpenHandler(private val owner: ContestFragmentHolder)
    : (Photo) -> Unit {

    override fun invoke(photo: Photo) {
        val controller = owner.fragment.findNavController()
        val action = R.id.action_contestFragment_to_contestPhotoFragment
        val args = bundleOf("photo" to photo)
        controller.navigateSafe(action, args)
    }
}
