/*
 * Robolectric tests of the light show: the screen that finds an event at the phone's position and
 * flashes the camera torch on the event's triggers, the SyviTia flow behind that screen, and the
 * clock offset computed by its TrueTimeRx SNTP client. The tests use the light-show and SNTP
 * servers that the Host rule starts and follow progress through the messages SyviTia passes to its
 * callback. Time moves both in real waits and by jumping the main looper ahead.
 */
package pro.maximus.atlas

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.widget.TextView
import android.os.Looper
import com.syvitia.SyviTia
import com.syvitia.SyviTiaCallback
import com.syvitia.truetime.TrueTimeRx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pro.maximus.atlas.services.LightShowGeoService
import pro.maximus.atlas.ui.light_show.LightShowActivity
import standin.SntpServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LightShowTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    private val app get() = RuntimeEnvironment.getApplication()
    /** The light show screen, once it shows the event found at this place. */
    private fun openLightShow(): ActivityController<LightShowActivity> {
        host.allowGps()
        val controller = Robolectric.buildActivity(LightShowActivity::class.java).setup().visible()
        // GPS is allowed and the screen opened before the fix is sent; once "Finale" shows, the
        // event lookup for that position has finished.
        host.waitFor(300) { false }
        host.simulatePosition()
        assertTrue(host.waitFor { "Finale" in host.texts(controller.get()) })
        return controller
    }

    /** The messages of the flow that SyviTia starts here. */
    private fun follow(): List<String> {
        val messages = ArrayList<String>()
        // Starts SyviTia at 50.378, 30.478, next to the simulated position, and collects every
        // event message; the list fills from callbacks while the caller polls it.
        SyviTia.init(app, 50.378, 30.478)
        SyviTia.subscribe(object : SyviTiaCallback {
            override fun onNewEvent(event: SyviTiaCallback.Event) {
                messages.add(event.message)
            }
        })
        return messages
    }

    @Test
    fun lightShowShowsTheEventAndFlashesTheTorchOnItsTriggers() {
        val activity = openLightShow().get()
        assertTrue("Phones up" in host.texts(activity))
        assertTrue(activity.findViewById<TextView>(R.id.tv_timer).text.startsWith("00:00:00:0"))
        // Exactly one join is recorded by the light-show server once the screen follows the event.
        assertTrue(host.waitFor { host.lightShow.joined.size == 1 })
        // Robolectric knows a torch mode only once it was set
        val torch = { runCatching { shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).getTorchMode("0") }.getOrDefault(false) }
        // Allows up to 8 s for the first trigger to switch the torch on, then up to 3 s for it to
        // go off.
        assertTrue(host.waitFor(8000) { torch() })
        val on = System.currentTimeMillis()
        assertTrue(host.waitFor(3000) { !torch() })
        // on at the trigger, off after its half second
        assertTrue(on >= host.lightShow.triggerTimes.single() - 100)
        // The 300 to 1500 ms range brackets the half-second flash and leaves room for polling
        // steps of about 40 ms each, 20 ms idle plus 20 ms sleep.
        assertTrue(System.currentTimeMillis() - on in 300..1500)
    }

    @Test
    fun closingTheScreenStopsItsCountdown() {
        val controller = openLightShow()
        // After pause, stop and destroy, the timer text must stay unchanged through 1.5 s of
        // idling, so no countdown outlives the screen.
        controller.pause().stop().destroy()
        val timer = controller.get().findViewById<TextView>(R.id.tv_timer)
        val shown = timer.text.toString()
        host.waitFor(1500) { false }
        assertEquals(shown, timer.text.toString())
    }

    @Test
    fun aServiceGoneBeforeTheFirstFixStartsNothing() {
        host.allowGps()
        val service = Robolectric.buildService(LightShowGeoService::class.java).create()
        val binder = service.get().onBind(Intent()) as LightShowGeoService.LightShowBinder
        // init is launched on the main dispatcher, which runs while host.waitFor idles the main
        // looper; the service is then destroyed before any fix arrives.
        GlobalScope.launch(Dispatchers.Main) { binder.init() }
        host.waitFor(200) { false }
        service.destroy()
        host.simulatePosition()
        // The position that arrives afterwards must not make the destroyed service join an event
        // within 3 s.
        assertFalse(host.waitFor(3000) { host.lightShow.joined.isNotEmpty() })
    }

    @Test
    fun aRunningShowIsFollowedUntilItFinishes() {
        val messages = follow()
        // Allows up to 15 s for the flow to report that the running show's state will repeat in 5
        // s.
        assertTrue(host.waitFor(15_000) { "state will be repeated in 5 sec" in messages })
        host.lightShow.finished = true
        // With the show marked finished, jumping the main looper 5 s ahead runs the repeat at
        // once, and that repeat must now report Stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(host.waitFor { "Stopped" in messages })
    }

    @Test
    fun stopEndsTheFlowEvenWithARequestInFlight() {
        val messages = follow()
        assertTrue(host.waitFor { "Searching" in messages })
        // Stop is called while a search request is still in flight; whatever that request returns,
        // the last message must be Stopped.
        SyviTia.stop()
        host.waitFor(1500) { false }
        assertEquals("Stopped", messages.last())
    }

    @Test
    fun eventNotFoundIsSearchedAgainLater() {
        // With the show finished before the flow starts, no event is found and no join is made.
        host.lightShow.finished = true
        val messages = follow()
        assertTrue(host.waitFor { "Event not found." in messages })
        assertTrue(host.lightShow.joined.isEmpty())
        val searches = { messages.count { it == "Searching" } }
        assertEquals(1, searches())
        // Ten seconds of looper time later, a second search must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(host.waitFor { searches() == 2 })
    }

    @Test
    fun sntpReplyGivesTheServersClock() {
        // An SNTP server whose clock runs 60 s ahead; the measured server time must land within a
        // second of that.
        val ahead = SntpServer(60_000).start()
        try {
            val serverTime = TrueTimeRx.build().initializeRx(ahead.address).blockingGet().time
            assertTrue(serverTime - System.currentTimeMillis() in 59_000..61_000)
        } finally {
            ahead.stop()
        }
    }

    @Test
    fun replyNotForTheRequestIsRefused() {
        val reply = ByteArray(48).also { it[0] = 0x1C; it[1] = 1 }
        // The timestamp at offset 24 holds 1000 while the request is said to have left at 2000, so
        // the reply does not answer that request and clockOffset must throw.
        TrueTimeRx.writeTimestamp(reply, 24, 1_000)
        assertFalse(runCatching { TrueTimeRx.clockOffset(reply, 2_000, 2_010) }.isSuccess)
        TrueTimeRx.writeTimestamp(reply, 32, 11_000)
        TrueTimeRx.writeTimestamp(reply, 40, 11_001)
        // With 11000 at offset 32 and 11001 at offset 40, a request sent at 1000 and answered at
        // 1001 gives ((11000 − 1000) + (11001 − 1001)) / 2 = 10000 by the SNTP offset formula.
        assertEquals(10_000L, TrueTimeRx.clockOffset(reply, 1_000, 1_001))
    }
}
