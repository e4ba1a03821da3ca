package pro.maximus.atlas

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.Shadows.shadowOf
import pro.maximus.atlas.dao.RoomDB
import pro.maximus.atlas.services.GeoService
import pro.maximus.atlas.services.LightShowGeoService
import pro.maximus.atlas.services.MusicService
import pro.maximus.atlas.ui.main.MainActivity
import com.facebook.AccessToken
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.util.FacebookAuth
import standin.ApiServer
import standin.FacebookStandIn
import standin.LightShowServer
import standin.SntpServer
import com.syvitia.SyviTia
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.io.File
import java.time.Duration

/**
 * The host's part for tests and the start: the stand-in API serving a data folder and the light-show
 * and SNTP stand-ins, the app pointed at them, a device id and a camera with a torch; Koin and the
 * database, which the app keeps once per process, are let go afterwards.
 */
class Host(private val data: File = File("stubs/data")) : ExternalResource() {
    lateinit var api: ApiServer
    lateinit var lightShow: LightShowServer
    private val sntp = SntpServer()
    private val services = ArrayList<ServiceController<out Service>>()
    val musicService: MusicService get() = services.first().get() as MusicService

    override fun before() {
        api = ApiServer(data).start()
        System.setProperty("atlas.api_url", api.baseUrl)
        lightShow = LightShowServer(File(data, "event.json")).start()
        System.setProperty("syvitia.api_url", lightShow.baseUrl)
        System.setProperty("syvitia.ntp_host", sntp.start().address)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Robolectric's MediaPlayer plays nothing; it is told that each preview is a 30 s track.
        api.previewUrls().forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(30_000, 0)) }
        // a phone camera with a torch
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        })
        // The Facebook stand-in signs in as this account
        FacebookStandIn.signOut()
        FacebookStandIn.token = "token-3001"
        FacebookStandIn.account = JSONObject().put("id", "3001").put("name", "Festival Guest")
            .put("email", "guest@festival.example").put("link", "https://facebook.example/3001")
            .put("picture", JSONObject().put("data", JSONObject().put("url", api.baseUrl + "files/user1001.png")))
        // Robolectric runs no service on bindService: the app's services are created and their
        // binders handed to the binding activity, as Android would.
        for (cls in listOf(MusicService::class.java, GeoService::class.java, LightShowGeoService::class.java)) {
            val controller = Robolectric.buildService(cls).create()
            services.add(controller)
            val intent = Intent(app, cls)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), controller.get().onBind(intent))
        }
    }

    private val locationManager get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Location permission granted and GPS on. */
    fun allowGps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** GPS reports a position on the festival grounds. */
    fun simulatePosition() = shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 50.3791
        longitude = 30.4782
        time = System.currentTimeMillis()
    })

    /**
     * Runs the main looper, its clock kept in step with real time, while the app's network and IO
     * threads work, until done holds or timeoutMs has passed; returns done's last answer.
     */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Runs block on the IO dispatcher, as the app does, while the main looper keeps running. */
    fun <T> onIo(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor(10_000) { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Signs the stand-in's Facebook account in with the app and the stand-in API, as the login does. */
    fun signIn() {
        val token = FacebookStandIn.newToken(System.currentTimeMillis() + 3_600_000)
        AccessToken.setCurrentAccessToken(token)
        onIo { GlobalContext.get().koin.get<UserRepository>().auth(FacebookAuth.getFacebookData(token, FacebookAuth.Permissions.values().toList()), token) }
    }

    /**
     * Fresco loads only into shown windows, which Robolectric's legacy graphics leave hidden unless
     * told; until this test ends, windows are marked visible. Other tests keep them hidden: there a
     * scroll bar's fade never ends, so a scrolling page redraws forever.
     */
    fun markWindowsVisible() {
        System.setProperty(WINDOWS_VISIBLE, "true")
    }

    /** MainActivity, shown, with its first tab loaded. */
    fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitFor(1500) { false }
        return main
    }

    /** The first fragment of type T, however deep among the activity's fragments. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T {
        var level = activity.supportFragmentManager.fragments
        while (level.isNotEmpty()) {
            level.filterIsInstance<T>().firstOrNull()?.let { return it }
            level = level.flatMap { it.childFragmentManager.fragments }
        }
        throw NoSuchElementException(T::class.java.name)
    }

    /** The texts the activity shows, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun after() {
        System.clearProperty(WINDOWS_VISIBLE)
        services.forEach { it.destroy() }
        SyviTia.stop()
        lightShow.stop()
        sntp.stop()
        stopKoin()
        // The app keeps one database for the process; each test gets a fresh one.
        RoomDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as RoomDB?)?.close()
            it.set(null, null)
        }
        api.stop()
    }

    private companion object {
        const val WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible"
    }
}
