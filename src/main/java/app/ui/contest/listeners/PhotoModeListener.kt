/*
 * Hands the photo mode picked in the contest header to the contest view model's
 * setContestPhotoMode.
 */
package app.ui.contest.listeners

import pro.maximus.atlas.ui.contest.model.ContestHeaderModel

class PhotoModeListener(private val owner: ContestFragmentHolder)
    : (ContestHeaderModel.PhotoMode) -> Unit {

    override fun invoke(photoMode: ContestHeaderModel.PhotoMode) {
        owner.fragment.vm.setContestPhotoMode(photoMode)
    }
}
