/*
 * Starts sharing the artists list from the share screen, but only through executeIfUserLoggedIn,
 * which decides whether the view model's share runs.
 */
package app.ui.artists.listeners

import android.view.View
import pro.maximus.atlas.ui.artists.ArtistsShareFragment
import pro.maximus.atlas.ui.contest.executeIfUserLoggedIn

class ShareButtonListener(private val owner: ArtistsShareFragment.ViewStateObserver)
    : View.OnClickListener {

    override fun onClick(view: View) {
        owner.fragment.executeIfUserLoggedIn(Runnable {
            owner.fragment.vm.share()
        })
    }
}
