/*
 * Plays one YouTube video in full screen, taking the video id and start time from the launching
 * intent. The player view enters full screen at creation and follows this activity's lifecycle.
 * Once the player is ready, default controls are attached and the video is cued and started.
 * Leaving full screen ends the activity.
 */
package pro.maximus.atlas.ui.video

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

import kotlinx.android.synthetic.main.activity_video.*

import pro.maximus.atlas.R

class VideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated through a context built from a fresh Configuration instead of the
        // activity's own.
        val layoutInflater = LayoutInflater.from(
            createConfigurationContext(Configuration())
        )
        setContentView(layoutInflater.inflate(R.layout.activity_video, null))

        video_player.toggleFullScreen()
        lifecycle.addObserver(video_player)

        video_player.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                // The library's default controls, whose full-screen button leaves full screen
                video_player.setCustomPlayerUi(DefaultPlayerUiController(video_player, youTubePlayer).rootView)
                val videoId = intent.getStringExtra("videoId")
                // The start position comes from the float extra "time" and defaults to 0. Cueing
                // loads the video without playing it, so play follows right after.
                youTubePlayer.cueVideo(videoId, intent.getFloatExtra("time", 0f))
                youTubePlayer.play()
            }
        })

        video_player.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // do nothing
            }

            // The screen opens in full screen, so leaving full screen is treated as leaving the
            // activity.
            override fun onYouTubePlayerExitFullScreen() {
                finish()
            }
        })
    }
}
