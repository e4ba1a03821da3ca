/*
 * Likes the open contest photo on click, running the view model's like only through
 * executeIfUserLoggedIn on the photo fragment.
 */
package app.ui.contest.listeners

import android.view.View
import pro.maximus.atlas.ui.contest.ContestPhotoFragment
import pro.maximus.atlas.ui.contest.executeIfUserLoggedIn

class LikeClickListener(private val fragment: ContestPhotoFragment)
    : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.executeIfUserLoggedIn(Runnable {
            fragment.vm.like()
        })
    }
}
