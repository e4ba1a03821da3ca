/*
 * Shows one YouTube video inside an Epoxy list and reports the playback position when the user
 * asks for full screen. Each bind replaces the holder's full-screen and player listeners, ties the
 * player view to the given lifecycle and, once the player is ready, cues the video. The player
 * listener keeps currentSecond up to date. The full-screen listener passes videoId and that
 * position to fullScreenListener, then toggles the in-list player back. Both lifecycle and
 * fullScreenListener are lateinit, so they must be set before bind.
 */
package pro.maximus.atlas.ui.artist.model

import android.view.View
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import pro.maximus.atlas.R

@EpoxyModelClass(layout = R.layout.rv_artist_video_item)
abstract class VideoModel : EpoxyModelWithHolder<VideoModel.Holder>() {

    @EpoxyAttribute
    var videoId: String? = null

    /**
     * DoNotHash keeps this callback out of the model's equality, so a new lambda on each build
     * does not count as a changed model.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var fullScreenListener: ((String, Float) -> Unit)

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var lifecycle: Lifecycle
    /**
     * Last playing position in seconds. onCurrentSecond writes it and full-screen entry reads it;
     * bind resets it to 0 so a recycled view does not report an earlier position.
     */
    private var currentSecond = 0f

    override fun bind(holder: Holder) {
        currentSecond = 0f
        // A recycled view still holds the listeners of its last bind; they are swapped for this
        // model's.
        holder.fullScreenListener?.let { holder.youTubePlayerView.removeFullScreenListener(it) }
        holder.youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // For example, asking for full screen 42.5 seconds into the video passes (videoId,
                // 42.5f). A null videoId is passed as an empty string.
                fullScreenListener.invoke(videoId.orEmpty(), currentSecond)
                // The player has just entered full screen, so toggling here sends it straight
                // back; full-screen viewing is left to whoever receives the callback.
                holder.youTubePlayerView.toggleFullScreen()
            }

            override fun onYouTubePlayerExitFullScreen() {

            }

        }.also { holder.fullScreenListener = it })
        lifecycle.addObserver(holder.youTubePlayerView)
        // The callback may run after bind returns, so the controls, the cue and the player
        // listener are only set up once the player exists.
        holder.youTubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                // The library's default controls, whose full-screen button toggles full screen
                holder.youTubePlayerView.setCustomPlayerUi(DefaultPlayerUiController(holder.youTubePlayerView, youTubePlayer).rootView)
                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoId.orEmpty(), 0f)
                // The listener stored by the previous bind is removed, so a recycled view stops
                // feeding positions to an old model.
                holder.playerListener?.let { youTubePlayer.removeListener(it) }
                youTubePlayer.addListener(object : YouTubePlayerListener {
                    override fun onApiChange(youTubePlayer: YouTubePlayer) {

                    }

                    // This is the only player callback that does any work; it keeps currentSecond
                    // current for the full-screen hand-off.
                    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                        currentSecond = second
                    }

                    override fun onError(
                        youTubePlayer: YouTubePlayer,
                        error: PlayerConstants.PlayerError
                    ) {

                    }

                    override fun onPlaybackQualityChange(
                        youTubePlayer: YouTubePlayer,
                        playbackQuality: PlayerConstants.PlaybackQuality
                    ) {

                    }

                    override fun onPlaybackRateChange(
                        youTubePlayer: YouTubePlayer,
                        playbackRate: PlayerConstants.PlaybackRate
                    ) {

                    }

                    override fun onReady(youTubePlayer: YouTubePlayer) {

                    }

                    override fun onStateChange(
                        youTubePlayer: YouTubePlayer,
                        state: PlayerConstants.PlayerState
                    ) {

                    }

                    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

                    }

                    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

                    }

                    override fun onVideoLoadedFraction(
                        youTubePlayer: YouTubePlayer,
                        loadedFraction: Float
                    ) {

                    }
                }.also { holder.playerListener = it })
            }

        })
    }

    class Holder : EpoxyHolder() {
        lateinit var youTubePlayerView: YouTubePlayerView
        /**
         * These hold the listeners from the last bind, so the next bind on this view can remove
         * them; both are null before the first bind.
         */
        var fullScreenListener: YouTubePlayerFullScreenListener? = null
        var playerListener: YouTubePlayerListener? = null
        override fun bindView(itemView: View) {
            youTubePlayerView = itemView.findViewById(R.id.player_view_artist)
        }
    }
}
