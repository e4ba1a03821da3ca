/*
 * Reflects each artists Resource emission on the artists screen. It stops the pull-to-refresh
 * spinner once loading ends and hands the whole resource to the adapter. It also shows the share
 * button only in favourites mode when there are sections.
 */
package app.ui.artists.listeners

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.artists.ArtistsFragment
import pro.maximus.atlas.ui.artists.ArtistsVM

class ArtistsResourceObserver(private val fragment: ArtistsFragment)
    : Observer<Resource<ArtistsVM.SectionsData>> {

    override fun onChanged(resource: Resource<ArtistsVM.SectionsData>) {
        // The spinner is only ever switched off here, never on, so a LOADING emission leaves it as
        // it was.
        if (resource.status != Resource.Status.LOADING) {
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
                .isRefreshing = false
        }

        // The adapter receives the resource itself, status included, not just its data.
        fragment.adapter.setData(resource)

        // The share button is only shown for a non-empty favourites list
        fragment.requireView().findViewById<MaterialButton>(R.id.btn_artists_share)
            .visibility =
                if (resource.data?.isFavMode == true && !resource.data!!.sectionsList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }
}
