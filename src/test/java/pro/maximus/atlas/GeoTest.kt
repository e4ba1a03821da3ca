package pro.maximus.atlas

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pro.maximus.atlas.ui.map.MapVM
import standin.OneSignalStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GeoTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Location permission granted and GPS on. */
    private fun allowGps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** GPS reports a position on the festival grounds. */
    private fun simulatePosition() = shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 50.3791
        longitude = 30.4782
        time = System.currentTimeMillis()
    })

    @Test
    fun postedPositionReachesTheApi() {
        allowGps()
        host.signIn()
        host.openMain()
        simulatePosition()
        assertTrue(host.waitFor { host.api.user("3001")?.has("lat") == true })
        assertEquals(50.3791, host.api.user("3001")!!["lat"].asDouble(), 1e-9)
    }

    @Test
    fun friendsFromTheApiBecomeTheMapState() {
        host.signIn()
        host.openMain()
        val vm = GlobalContext.get().koin.get<MapVM>()
        vm.getFriends()
        assertTrue(host.waitFor { vm.state.value!!.shouldUpdateListFriends })
        assertEquals(listOf("Anna" to 50.379), vm.state.value!!.friends.map { it.name to it.lat })
    }

    @Test
    fun pushIdReachesTheApi() {
        host.openMain()
        assertTrue(host.waitFor { host.api.pushIds.isNotEmpty() })
        val sent = host.api.pushIds.single()
        assertEquals(OneSignalStandIn.userId, sent["onesignalId"].asText())
        assertEquals("device-1", sent["device"].asText())
        assertEquals(2, sent["client"].asInt())
    }

    @Test
    fun deniedPermissionTurnsShowOnMapOff() {
        val main = host.openMain()
        assertTrue(Hawk.get<Boolean>("show_on_map"))
        main.onRequestPermissionsResult(2000, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(Hawk.get<Boolean>("show_on_map"))
    }

    @Test
    fun declinedDialogTurnsShowOnMapOff() {
        host.signIn()
        val main = host.openMain()
        // a fresh install, never asked before, as after the first login
        main.startGeoTracking(true)
        host.waitFor(300) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.waitFor(200) { false }
        assertFalse(Hawk.get<Boolean>("show_on_map"))
    }

    @Test
    fun showOnMapSwitchOffIsSentKeptAndStopsTheUpload() {
        allowGps()
        host.signIn()
        val main = host.openMain()
        main.findViewById<View>(R.id.nav_more).performClick()
        assertTrue(host.waitFor { main.findViewById<View>(R.id.btn_more_friends) != null })
        main.findViewById<View>(R.id.btn_more_friends).performClick()
        val switch = { main.findViewById<SwitchButton>(R.id.switch_show_on_map) }
        assertTrue(host.waitFor { switch()?.isChecked == true })
        switch().isChecked = false
        assertTrue(host.waitFor { Hawk.get<Boolean>("show_on_map") == false })
        assertFalse(host.api.user("3001")!!["show_geo"].asBoolean())
        simulatePosition()
        host.waitFor(1000) { false }
        assertFalse(host.api.user("3001")!!.has("lat"))
    }
}
