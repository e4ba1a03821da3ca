/*
 * Turns a contest and its paged photos into Epoxy models for a grid. Each build puts the header
 * model first, and only when contest is set, followed by one PhotoModel_ for every paged position,
 * whether loaded or not.
 */
package pro.maximus.atlas.ui.contest

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.ui.contest.model.ContestHeaderModel
import pro.maximus.atlas.ui.contest.model.ContestHeaderModel_
import pro.maximus.atlas.ui.contest.model.PhotoModel_

class ContestController(
    private val onPhotoModeListener: (ContestHeaderModel.PhotoMode) -> Unit,
    private val onHeaderPhotoClickListener: (Photo) -> Unit,
    private val listener: (Photo) -> Unit
) : PagedListEpoxyController<Photo>() {

    /**
     * Read only inside addModels, so a new value shows after the next model build.
     */
    var contest: Contest? = null
    var userPhoto: Photo? = null

    init {
        spanCount = 3
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        contest?.let {
            ContestHeaderModel_().apply {
                id("header")
                contest(it)
                onPhotoMode(onPhotoModeListener)
                listener(onHeaderPhotoClickListener)
                photo(userPhoto)
            }.addTo(this)
        }

        // Called after the header, so the header stays the first model.
        super.addModels(models)
    }

    override fun buildItemModel(currentPosition: Int, item: Photo?): EpoxyModel<*> {
        // Placeholders that are not loaded yet get a negative id derived from their position
        return PhotoModel_().id(item?.id ?: -currentPosition.toLong()).photo(item).listener(listener)
    }
}
