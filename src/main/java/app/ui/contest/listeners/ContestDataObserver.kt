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
        // The spinner follows the status both ways: on while LOADING, off otherwise.
        val isRefreshing = resource.status == Resource.Status.LOADING
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.contest_refresh)
            .isRefreshing = isRefreshing
        val data = resource.data
        // Without data the adapter keeps its last content, so a null-data emission leaves the list
        // unchanged.
        if (data != null) {
            fragment.adapter.setContest(data.contest)
            fragment.adapter.setUserPhoto(data.userPhoto)
            fragment.adapter.submitList(data.photos)
        }
    }
}
