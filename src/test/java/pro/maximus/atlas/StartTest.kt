/*
 * A Robolectric test that starts the app the way a launcher would. It builds the activity named by
 * the package's launch intent and checks that the next activity it starts is MainActivity. It then
 * builds MainActivity from that same intent and checks its five bottom tabs are shown.
 */
package pro.maximus.atlas

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.maximus.atlas.ui.main.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val host = Host()

    @Test
    fun launcherLeadsToMainActivityWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // Runs two seconds of main-looper time so that posts delayed up to then, such as the
        // hand-off to the next activity, can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // Drains what setup posted, so the tab views are laid out before isShown is checked.
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.nav_artists, R.id.nav_schedule, R.id.nav_scheme, R.id.nav_stocks, R.id.nav_more)) {
            assertTrue(main.findViewById<View>(id).isShown)
        }
    }
}
