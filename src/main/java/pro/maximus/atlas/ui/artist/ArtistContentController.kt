/*
 * Turns the artist screen's data into an ordered list of Epoxy models: one per timetable date,
 * then the music section, an optional video and the social links. Callbacks for full-screen video,
 * playback controls and the favourite button come in through the constructor, and the controller
 * only wires them into the models it builds.
 */
package pro.maximus.atlas.ui.artist

import android.view.View
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.ui.artist.model.DateModel_
import pro.maximus.atlas.ui.artist.model.MusicModel
import pro.maximus.atlas.ui.artist.model.MusicModel_
import pro.maximus.atlas.ui.artist.model.SocialModel_
import pro.maximus.atlas.ui.artist.model.VideoModel_

class ArtistContentController(private val youTubePlayerFullScreenListener: (String, Float) -> Unit,
                              private val lifecycle: Lifecycle,
                              private val musicControlClick: (MusicModel.MusicControl) -> Unit,
                              private val addToFavClickListener: View.OnClickListener) : TypedEpoxyController<ArtistVM.Data>() {

    override fun buildModels(data: ArtistVM.Data) {
        // With a null artist no models are built and the list empties; two timetables and a blank
        // video give four models: two dates, music and social.
        data.artist?.let { artist ->
            artist.timetables.forEach {
                DateModel_().apply {
                    // Timetable ids keep each date model distinct and stable across rebuilds,
                    // while the single music, video and social models use fixed string ids.
                    id(it.id)
                    date(it)
                }.addTo(this)
            }
            MusicModel_().apply {
                id("music")
                artist(data.artist)
                // Only the payload of songsStatus reaches the model; its status and message are
                // left to the fragment's toast.
                songsStatus(data.songsStatus.data)
                musicControlListener(musicControlClick)
                addToFavClickListener(this@ArtistContentController.addToFavClickListener)
            }.addTo(this)
            // isBlank also skips a video id made only of spaces.
            if (!artist.video.isBlank()) {
                VideoModel_().apply {
                    id("video")
                    fullScreenListener(youTubePlayerFullScreenListener)
                    lifecycle(this@ArtistContentController.lifecycle)
                    videoId(artist.video)
                }.addTo(this)
            }
            SocialModel_().apply {
                id("social")
                webLink(artist.socSite)
                fbLink(artist.socFb)
                youtubeLink(artist.socYt)
                instLink(artist.socIg)
                twitterLink(artist.socTw)
            }.addTo(this)
        }
    }
}
