package pro.maximus.atlas

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import pro.maximus.atlas.model.AlbumImage
import pro.maximus.atlas.model.SpotifyTrack
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.services.MusicService
import pro.maximus.atlas.ui.artist.ArtistFragment
import pro.maximus.atlas.services.NOTIFICATION_NEXT
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArtistTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    private fun track(n: Int) = SpotifyTrack("t$n", host.api.baseUrl + "files/a$n.mp3", "Track $n", listOf(AlbumImage(host.api.baseUrl + "files/none.png")))

    private fun prepared(service: MusicService): MusicService {
        service.loadTracks(listOf(track(1), track(2)))
        service.initMusic()
        host.waitFor(500) { false }
        return service
    }

    @Test
    fun listeningPlaysTheFirstPreviewAndPostsItsNotification() {
        val main = host.openMain()
        main.findViewById<View>(R.id.iv_artist).performClick()
        // the songs are loaded into the service before listen can play them
        assertTrue(host.waitFor { host.fragment<ArtistFragment>(main).artistVM.getData().value?.songsStatus?.status == Resource.Status.SUCCESS })
        main.findViewById<View>(R.id.btn_artist_listen).performClick()
        assertTrue(host.waitFor { host.musicService.isPlaying })
        val player = MusicService::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(host.musicService) as MediaPlayer
        assertEquals(DataSource.toDataSource(host.api.baseUrl + "files/a1.mp3"), shadowOf(player).dataSource)
        assertTrue(host.waitFor { notifications().any { title(it) == "Alpha one" } })
        assertTrue("Pause" in host.texts(main))
    }

    @Test
    fun serviceSwitchesTracksAndKeepsPlayState() {
        val service = prepared(host.musicService)
        assertFalse(service.hasPrevious())
        assertTrue(service.hasNext())
        service.play()
        assertTrue(service.isPlaying)
        assertTrue(service.playNext())
        host.waitFor(500) { false }
        assertTrue(service.isPlaying)
        assertFalse(service.hasNext())
        assertFalse(service.playNext())
        assertTrue(service.hasPrevious())
        service.pause()
        assertFalse(service.isPlaying)
    }

    @Test
    fun notificationButtonsReachTheService() {
        val service = prepared(host.musicService)
        service.play()
        host.waitFor { notifications().any { title(it) == "Track 1" } }
        val next = notifications().first { title(it) == "Track 1" }.actions[2].actionIntent
        val intent = shadowOf(next).savedIntent
        assertTrue(shadowOf(next).isServiceIntent)
        assertEquals(MusicService::class.java.name, intent.component!!.className)
        assertEquals(NOTIFICATION_NEXT, intent.action)
        service.onStartCommand(intent, 0, 1)
        assertTrue(host.waitFor { notifications().any { title(it) == "Track 2" } })
    }

    @Test
    fun songsThatCantBeLoadedShowAnError() {
        val main = host.openMain()
        host.api.stop()
        main.findViewById<View>(R.id.iv_artist).performClick()
        assertTrue(host.waitFor { ShadowToast.shownToastCount() > 0 })
        assertFalse("Pause" in host.texts(main))
    }
}
