/*
 * Mirrors each contest Resource on the contest screen. The refresh spinner follows the LOADING
 * status, and any data present is pushed into the adapter.
 */
package app.ui.contest.listeners

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.contest.ContestFragment
import pro.maximus.atlas.ui.contest.ContestVM

class ContestDataObserver(private val fragment: ContestFragment)
    : Observer<Resource<ContestVM.ContestData>> {

    override fun onChanged(resource: Resource<ContestVM.ContestData>) {
        // Unlike the artists observer, this one both starts and stops the spinner.
        val isRefreshing = resource.status == Resource.Status.LOADING
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.contest_refresh)
            .isRefreshing = isRefreshing
        val data = resource.data
        // A resource with null data leaves the adapter's contents as they were.
        if (data != null) {
            // contest and userPhoto are set before the rebuild below so that the header uses the
            // new values.
            fragment.adapter.contest = data.contest
            fragment.adapter.userPhoto = data.userPhoto
            // The header is built from these two, so it is rebuilt even when the photos list is the same
            fragment.adapter.requestModelBuild()
            fragment.adapter.submitList(data.photos)
        }
    }
}
