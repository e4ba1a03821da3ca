/*
 * Robolectric tests of location sharing, friends on the map and push registration, each checked
 * through what host.api records. Tests sign in with host.signIn, open MainActivity, then feed it a
 * GPS position, a permission result or a dialog choice. They then poll host.waitFor on the
 * server's stored user 3001, on the recorded push ids, or on Hawk's "show_on_map" flag.
 */
package pro.maximus.atlas

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.orhanobut.hawk.Hawk
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pro.maximus.atlas.ui.map.MapVM
import standin.OneSignalStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GeoTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    @Test
    fun postedPositionReachesTheApi() {
        host.allowGps()
        host.signIn()
        host.openMain()
        // The simulated fix at latitude 50.3791 should be posted to the API under the signed-in
        // user.
        host.simulatePosition()
        assertTrue(host.waitFor { host.api.user("3001")?.has("lat") == true })
        // With a tolerance of 1e-9, the stored latitude must come back as the same double that was
        // sent.
        assertEquals(50.3791, host.api.user("3001")!!["lat"].asDouble(), 1e-9)
    }

    @Test
    fun friendsFromTheApiBecomeTheMapState() {
        host.signIn()
        host.openMain()
        val vm = GlobalContext.get().koin.get<MapVM>()
        vm.getFriends()
        assertTrue(host.waitFor { vm.state.value!!.shouldUpdateListFriends })
        // getFriends fills the map state and raises shouldUpdateListFriends; the data folder
        // yields one friend, Anna at latitude 50.379.
        assertEquals(listOf("Anna" to 50.379), vm.state.value!!.friends.map { it.name to it.lat })
    }

    @Test
    fun pushIdReachesTheApi() {
        host.openMain()
        // Registration happens just by opening the main screen, without signing in.
        assertTrue(host.waitFor { host.api.pushIds.isNotEmpty() })
        val sent = host.api.pushIds.single()
        assertEquals(OneSignalStandIn.userId, sent["onesignalId"].asText())
        // device-1 is the ANDROID_ID that the Host rule sets.
        assertEquals("device-1", sent["device"].asText())
        assertEquals(2, sent["client"].asInt())
    }

    @Test
    fun deniedPermissionTurnsShowOnMapOff() {
        val main = host.openMain()
        assertTrue(Hawk.get<Boolean>("show_on_map"))
        // A denied fine-location result, delivered straight to the activity, must clear
        // "show_on_map", which the line above found true.
        main.onRequestPermissionsResult(2000, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(Hawk.get<Boolean>("show_on_map"))
    }

    @Test
    fun declinedDialogTurnsShowOnMapOff() {
        host.signIn()
        val main = host.openMain()
        // a fresh install, never asked before, as after the first login
        main.startGeoTracking(true)
        // waitFor with a condition that is never true just idles for the given time, first so the
        // dialog can appear, then so the click's handler can run.
        host.waitFor(300) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.waitFor(200) { false }
        assertFalse(Hawk.get<Boolean>("show_on_map"))
    }

    @Test
    fun showOnMapSwitchOffIsSentKeptAndStopsTheUpload() {
        host.allowGps()
        host.signIn()
        val main = host.openMain()
        main.findViewById<View>(R.id.nav_more).performClick()
        assertTrue(host.waitFor { main.findViewById<View>(R.id.btn_more_friends) != null })
        main.findViewById<View>(R.id.btn_more_friends).performClick()
        val switch = { main.findViewById<SwitchButton>(R.id.switch_show_on_map) }
        assertTrue(host.waitFor { switch()?.isChecked == true })
        // Turning the switch off must be saved in Hawk and sent to the API as show_geo false. It
        // must also stop uploads: a later position may not reach the API within a second of
        // idling.
        switch().isChecked = false
        assertTrue(host.waitFor { Hawk.get<Boolean>("show_on_map") == false })
        assertFalse(host.api.user("3001")!!["show_geo"].asBoolean())
        host.simulatePosition()
        host.waitFor(1000) { false }
        assertFalse(host.api.user("3001")!!.has("lat"))
    }
}
