/*
 * Robolectric tests for the artist screen and MusicService, run against the Host rule's local API
 * with data from src/test/data. Two tests drive MainActivity through its views. Most of the others
 * call MusicService directly after prepared has loaded two tracks and waited for the player.
 * Together they check playback and its notification, switching tracks, audio focus, the
 * notification's next action, the error toast, and that a reused video row opens only its current
 * video.
 */
package pro.maximus.atlas

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.airbnb.epoxy.EpoxyViewHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import pro.maximus.atlas.model.AlbumImage
import pro.maximus.atlas.model.SpotifyTrack
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.services.MusicService
import pro.maximus.atlas.ui.artist.ArtistFragment
import pro.maximus.atlas.ui.artist.ArtistVM
import pro.maximus.atlas.ui.artist.model.VideoModel_
import pro.maximus.atlas.services.NOTIFICATION_NEXT
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ArtistTest {
    /**
     * Each test gets its own Host, whose api supplies the baseUrl that the tracks and expected
     * URLs are built from.
     */
    @get:Rule
    val host = Host(File("src/test/data"))

    /**
     * Lists every notification currently posted, as recorded by the shadow NotificationManager.
     */
    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Returns null when a notification has no title.
     */
    private fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /**
     * Track n points at files/a<n>.mp3 on the local server and is titled Track n; for example,
     * track(2) gives baseUrl + files/a2.mp3 and "Track 2".
     */
    private fun track(n: Int) = SpotifyTrack("t$n", host.api.baseUrl + "files/a$n.mp3", "Track $n", listOf(AlbumImage(host.api.baseUrl + "files/none.png")))

    /**
     * Reads the private mediaPlayer field by reflection so a test can inspect its shadow state and
     * playback position.
     */
    private fun player(service: MusicService) =
        MusicService::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(service) as MediaPlayer

    /**
     * Loads tracks 1 and 2 and initialises the player, then waits 500 ms. The condition is never
     * true, so waitFor uses the whole time and the first track can be prepared before a test plays
     * it.
     */
    private fun prepared(service: MusicService): MusicService {
        service.loadTracks(listOf(track(1), track(2)))
        service.initMusic()
        host.waitFor(500) { false }
        return service
    }

    @Test
    fun listeningPlaysTheFirstPreviewAndPostsItsNotification() {
        val main = host.openMain()
        // Opening the artist starts loading its songs.
        main.findViewById<View>(R.id.iv_artist).performClick()
        // the songs are loaded into the service before listen can play them
        assertTrue(host.waitFor { host.fragment<ArtistFragment>(main).artistVM.getData().value?.songsStatus?.status == Resource.Status.SUCCESS })
        main.findViewById<View>(R.id.btn_artist_listen).performClick()
        // Listen starts the first song: its data source is a1.mp3, and its notification carries
        // the title from the test data.
        assertTrue(host.waitFor { host.musicService.isPlaying })
        assertEquals(DataSource.toDataSource(host.api.baseUrl + "files/a1.mp3"), shadowOf(player(host.musicService)).dataSource)
        assertTrue(host.waitFor { notifications().any { title(it) == "Alpha one" } })
        // A Pause text on screen shows that the UI follows the playing state.
        assertTrue("Pause" in host.texts(main))
    }

    @Test
    fun serviceSwitchesTracksAndKeepsPlayState() {
        val service = prepared(host.musicService)
        // At the first of two tracks there is a next track but no previous one.
        assertFalse(service.hasPrevious())
        assertTrue(service.hasNext())
        service.play()
        assertTrue(service.isPlaying)
        // playNext returns true when it moves on and false at the last track.
        assertTrue(service.playNext())
        host.waitFor(500) { false }
        assertTrue(service.isPlaying)
        assertFalse(service.hasNext())
        assertFalse(service.playNext())
        assertTrue(service.hasPrevious())
        service.pause()
        assertFalse(service.isPlaying)
        // back while paused plays the previous track once it is prepared, as a real player must
        shadowOf(player(service)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)
        assertTrue(service.playPrevious())
        host.waitFor(500) { false }
        assertTrue(service.isPlaying)
    }

    @Test
    fun focusLossPausesAndPlayResumesWhereItStopped() {
        val service = prepared(host.musicService)
        service.play()
        // Three seconds of main-looper time let playback advance before focus is lost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertFalse(service.isPlaying)
        val at = player(service).currentPosition
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(service.isPlaying)
        // Regaining focus resumes from the paused position instead of starting the track again.
        assertTrue(player(service).currentPosition >= at)
        // paused, then the focus went elsewhere: play asks for it back and plays
        service.pause()
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        service.play()
        assertTrue(service.isPlaying)
    }

    @Test
    fun notificationButtonsReachTheService() {
        val service = prepared(host.musicService)
        service.play()
        host.waitFor { notifications().any { title(it) == "Track 1" } }
        // The third action is expected to be next, which the asserts below confirm from its
        // intent's component and action.
        val next = notifications().first { title(it) == "Track 1" }.actions[2].actionIntent
        val intent = shadowOf(next).savedIntent
        assertTrue(shadowOf(next).isServiceIntent)
        assertEquals(MusicService::class.java.name, intent.component!!.className)
        assertEquals(NOTIFICATION_NEXT, intent.action)
        // Handing the saved intent to onStartCommand does what the system would do when the
        // pending intent fires.
        service.onStartCommand(intent, 0, 1)
        assertTrue(host.waitFor { notifications().any { title(it) == "Track 2" } })
    }

    @Test
    fun songsThatCantBeLoadedShowAnError() {
        val main = host.openMain()
        // Stopping the server before the click makes the song request fail.
        host.api.stop()
        main.findViewById<View>(R.id.iv_artist).performClick()
        assertTrue(host.waitFor { ShadowToast.shownToastCount() > 0 })
        assertFalse("Pause" in host.texts(main))
        // an error reply with no message of its own
        host.fragment<ArtistFragment>(main).setUpData(ArtistVM.Data(null, Resource.error("", null)))
        // An error with an empty message shows this fallback text.
        assertEquals("The songs could not be loaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReboundVideoRowOpensFullScreenForItsOwnVideoOnly() {
        val main = host.openMain()
        val opened = ArrayList<String>()
        val row = EpoxyViewHolder(LayoutInflater.from(main).inflate(R.layout.rv_artist_video_item, null), false)
        // Builds a row model whose full-screen listener records the id of the video that was
        // opened.
        val video = { id: String -> VideoModel_().videoId(id).fullScreenListener { shown, _ -> opened.add(shown) }.lifecycle(main.lifecycle) }
        row.bind(video("v1"), null, emptyList(), 0)
        // the row recycled for a second video, as the list does it
        row.unbind()
        row.bind(video("v2"), null, emptyList(), 1)
        // Only v2 may be recorded; a listener left over from the v1 binding would add v1 as well.
        row.itemView.findViewById<YouTubePlayerView>(R.id.player_view_artist).enterFullScreen()
        assertEquals(listOf("v2"), opened)
    }
}
