/*
 * Turns a contest-list Resource into Epoxy models for the contests list. Each setData call
 * rebuilds the rows. A status row comes first: loading, no connection, or an empty placeholder. It
 * is followed by one row per contest that carries the click callback. This means contests still
 * show under the loading or no-internet row whenever data is non-empty.
 */
package pro.maximus.atlas.ui.contests

import android.widget.TextView
import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.ui.LoadingModel_
import pro.maximus.atlas.ui.NoContestsModel_
import pro.maximus.atlas.ui.NoInternetConnectionModel_
import pro.maximus.atlas.ui.contests.model.ContestModel_

class ContestsController(var onContestSelected: (sharedView: TextView, Contest) -> Unit) :
    TypedEpoxyController<Resource<List<Contest>>>() {

    override fun buildModels(resource: Resource<List<Contest>>) {
        if (resource.status == Resource.Status.LOADING) {
            LoadingModel_()
                .id("loading")
                .addTo(this)
        } else if (resource.status == Resource.Status.NO_INTERNET) {
            NoInternetConnectionModel_()
                .id("no_internet")
                .addTo(this)
        } else {
            // Reached for success and any other status; the placeholder appears when data is null
            // or empty, e.g. a success carrying listOf().
            if (resource.data.isNullOrEmpty()) {
                NoContestsModel_()
                    .id("no_contests")
                    .addTo(this)
            }
        }

        // Runs for every status, not only success; using contest.id as the Epoxy id lets rows be
        // matched across rebuilds.
        resource.data?.forEach { contest ->
            ContestModel_()
                .id(contest.id)
                .contest(contest)
                .contestSelected(onContestSelected)
                .addTo(this)
        }
    }
}
