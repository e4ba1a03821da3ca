/*
 * Handles a tap on a contest photo cell. A null photo starts the ContestCropRunnable flow behind
 * executeIfUserLoggedIn, while a real photo opens the contest photo screen with it as the
 * argument.
 */
package app.ui.contest.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.ui.contest.executeIfUserLoggedIn
import pro.maximus.atlas.util.navigateSafe

class PhotoClickHandler(val owner: ContestFragmentHolder)
    : (Photo?) -> Unit {

    override fun invoke(photo: Photo?) {
        if (photo == null) {
            // The runnable is given this handler, and through its public owner it can reach the
            // fragment.
            owner.fragment.executeIfUserLoggedIn(ContestCropRunnable(this))
        } else {
            val controller = owner.fragment.findNavController()
            val action = R.id.action_contestFragment_to_contestPhotoFragment
            val args = bundleOf("photo" to photo)
            controller.navigateSafe(action, args)
        }
    }
}
