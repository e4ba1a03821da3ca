/*
 * Hosts the main screen: it sets up the bottom-navigation host fragment and window insets,
 * attaches a touch listener to the stub view, and fades the content in after one second. It binds
 * two services when needed. initMusicService returns the music service through a Deferred.
 * startGeoTracking binds the geo service and calls itself again once the binding connects.
 * Location tracking depends on a Hawk flag, both location permissions, a Facebook token and a user
 * fbId. The container's background colour is kept across recreation under "bg_color".
 */
package pro.maximus.atlas.ui.main

import android.Manifest
import android.animation.Animator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.circularreveal.CircularRevealFrameLayout
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.animation.DestinationChangeListener
import app.animation.DisableShowOnMapAction
import app.animation.FadeInRunnable
import app.animation.LocationSettingsCallback
import app.animation.MapTouchListener
import app.animation.PermissionRequestAction
import app.animation.WindowInsetsHandler
import pro.maximus.atlas.App
import pro.maximus.atlas.R
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.services.GeoService
import pro.maximus.atlas.services.MusicService
import pro.maximus.atlas.ui.more.MoreVM
import pro.maximus.atlas.ui.navigation.BottomNavigationNavigator
import pro.maximus.atlas.ui.navigation.NavActivity
import pro.maximus.atlas.util.FacebookAuth
import pro.maximus.atlas.util.createCircularReveal
import java.lang.ref.WeakReference

/**
 * Hawk key for whether to track location: onCreate sets it to true when missing, and a denied
 * permission request sets it to false.
 */
private const val SHOW_ON_MAP = "show_on_map"

class MainActivity : NavActivity() {

    /**
     * Set from the binder in onServiceConnected and cleared on disconnect; while it is non-null,
     * initMusicService hands it back without binding again.
     */
    private var musicService: MusicService? = null
    /**
     * Held so that onDestroy can unbind; each new bind attempt replaces it.
     */
    private var musicConnection: ServiceConnection? = null
    private var geoService: GeoService? = null
    private var geoConnection: ServiceConnection? = null
    private val userRepository: UserRepository by inject()
    private val vm: MainVM by viewModel()

    /**
     * Running reveal animation; updateBgColor ends it before starting another.
     */
    private var animator: Animator? = null
    /**
     * Maps each bottom-navigation destination id to its background colour resource id.
     */
    val backgroundColors = hashMapOf(
            R.id.nav_artists to R.color.artists_background_color,
            R.id.nav_schedule to R.color.schedule_background_color,
            R.id.nav_scheme to R.color.scheme_background_color,
            R.id.nav_stocks to R.color.stock_background_color,
            R.id.nav_more to R.color.more_background_color
    )

    /**
     * Centre of the colour reveal in updateBgColor; it is public so it can be set from outside
     * this class.
     */
    var lastPointClicked: PointF = PointF(0f, 0f)

    /**
     * True only when fine and coarse location are both granted; if either one is missing, this
     * counts as no permission.
     */
    private fun hasLocationPermission() =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun getToolbar(): ViewGroup = toolbar

    fun hideBottomNavigation() {
        navigation.visibility = View.GONE
    }

    /**
     * If the service is already bound, the returned Deferred is complete at once. Otherwise the
     * service is bound with BIND_AUTO_CREATE and also started as a foreground service, and the
     * Deferred completes in onServiceConnected. A second call made before the connection arrives
     * binds again with a new Deferred.
     */
    fun initMusicService(): Deferred<MusicService> {
        val deferred = CompletableDeferred<MusicService>()
        val ms = musicService
        if (ms != null) {
            deferred.complete(ms)
        } else {
            val intent = Intent(this, MusicService::class.java)
            musicConnection = object : ServiceConnection {
                override fun onServiceConnected(
                    name: ComponentName?,
                    service: IBinder?
                ) {
                    // The safe cast gives null for any other binder type, which leads to the
                    // exceptional completion below.
                    val musicBinder = service as? MusicService.MusicBinder
                    musicService = musicBinder?.musicService
                    if (musicService == null) {
                        deferred.completeExceptionally(Exception("Can't initialize media player service"))
                    } else {
                        deferred.complete(musicService!!)
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    // Clearing the field makes the next initMusicService call bind again; a
                    // Deferred that was already returned is left unchanged.
                    musicService = null
                }
            }
            bindService(intent, musicConnection!!, Context.BIND_AUTO_CREATE)
            ContextCompat.startForegroundService(this, intent)
        }
        return deferred
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that vector drawables loaded from resources by this
        // activity go through the compat loader.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The insets listener goes on the navigation's parent; requestApplyInsets makes it run for
        // the current insets.
        ViewCompat.setOnApplyWindowInsetsListener(navigation.parent as View, WindowInsetsHandler(this))
        ViewCompat.requestApplyInsets(navigation.parent as View)


        // The nav host fragment in R.id.root drives both the custom navigator and the bottom bar;
        // if that fragment is absent, no navigation is set up.
        supportFragmentManager.findFragmentById(R.id.root)?.let {
            setUpNavigation(
                    it,
                    BottomNavigationNavigator(this, it.childFragmentManager, R.id.root),
                    R.navigation.main_nav
            )
            navigation.setUpWithNavController(it)
        }

        findViewById<View>(R.id.stubView)?.apply {
            setOnTouchListener(MapTouchListener(this@MainActivity))
        }

        // Restores the colour saved in onSaveInstanceState. If nothing was saved, getInt returns
        // 0, which gives a transparent ColorDrawable.
        savedInstanceState?.let {
            val color = it.getInt("bg_color")
            val container = findViewById<RelativeLayout>(R.id.container)
            container.background = ColorDrawable(color)
        }
        supportFragmentManager.findFragmentById(R.id.root)?.findNavController()?.addOnDestinationChangedListener(DestinationChangeListener(this))

        // The content starts hidden and is faded in after a delay
        val contentView = WeakReference(findViewById<View>(android.R.id.content))
        contentView.get()?.alpha = 0f
        // The runnable holds only a weak reference, so after the 1000 ms delay the view may
        // already be gone.
        Handler(Looper.getMainLooper()).postDelayed(FadeInRunnable(contentView), 1000)

        // Only a missing key is set to true; a stored false from an earlier denial is kept.
        if (!Hawk.contains(SHOW_ON_MAP))
            Hawk.put(SHOW_ON_MAP, true)
        // This first call is not forced. Each loggedin emission retries with forceAskPermission
        // set to true, which can reach the permission dialog.
        startGeoTracking()
        MoreVM.loggedin.observe(this, Observer { startGeoTracking(true) })
        vm.onesignal()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only connections that were created are unbound; null fields are skipped.
        musicConnection?.let(::unbindService)
        geoConnection?.let(::unbindService)
    }

    /**
     * Any one denial stores false under SHOW_ON_MAP and returns. Tracking restarts only if no
     * result is a denial, and that includes an empty grantResults array.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                Hawk.put(SHOW_ON_MAP, false)
                return
            }
        }
        startGeoTracking()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a ColorDrawable background is saved; with any other background, "bg_color" is not
        // written.
        findViewById<RelativeLayout>(R.id.container).apply {
            (background as? ColorDrawable)?.let {
                outState.putInt("bg_color", it.color)
            }
        }
    }

    fun setTopRightImage(@DrawableRes id: Int) {
        findViewById<ImageView>(R.id.iv_main_top)?.setImageResource(id)
    }

    fun setUpToolBar(view: View) {
        getToolbar().removeAllViews()
        getToolbar().addView(view)
    }

    fun showBottomNavigation() {
        navigation.visibility = View.VISIBLE
    }

    /**
     * Once past the gates, nothing happens without both a Facebook token and a user fbId. Without
     * permission it shows the explanation dialog. With permission it either starts tracking on the
     * bound service or binds it. The connection callback calls this method again without forcing,
     * so that second pass reaches beginTracking.
     */
    fun startGeoTracking(forceAskPermission: Boolean = false) {
        // Returns only when all three hold: the flag is false, permission is missing and the call
        // is not forced. For example, with the flag true and no permission, execution goes on to
        // the rationale check.
        if (!Hawk.get<Boolean>(SHOW_ON_MAP) && !hasLocationPermission() && !forceAskPermission) return
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // "don't ask again". In both cases the method returns without asking, unless asking is
        // forced, as after a login, which is how a fresh install gets asked at all.
        if (!forceAskPermission && !hasLocationPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) return
        FacebookAuth.accessToken?.token?.let { token ->
            userRepository.user?.fbId?.let { fbId ->
                if (!hasLocationPermission()) {
                    // The dialog cannot be cancelled, so the user must pick: yes runs
                    // PermissionRequestAction and no runs DisableShowOnMapAction.
                    alert(Appcompat) {
                        message = getString(R.string.gps_request_explain)
                        positiveButton(android.R.string.yes, PermissionRequestAction(this@MainActivity))
                        negativeButton(android.R.string.no, DisableShowOnMapAction)
                        isCancelable = false
                    }.show()
                    return
                }
                val service = geoService
                if (service != null) {
                    // Tracking starts before the GPS check. If the GPS provider is off, the
                    // settings API is queried with a high-accuracy request and
                    // setAlwaysShow(true), and the result goes to LocationSettingsCallback.
                    service.beginTracking(token, fbId)
                    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        val googleApiClient = GoogleApiClient.Builder(App.instance.applicationContext)
                                .addApi(LocationServices.API)
                                .build()
                        googleApiClient.connect()

                        val locationRequest = LocationRequest().apply {
                            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        }
                        val builder = LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest)
                                .setAlwaysShow(true)
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(
                                LocationSettingsCallback(this@MainActivity)
                        )

                    }
                    return
                }
                // Reached only when the geo service is not bound yet; each such call replaces
                // geoConnection.
                geoConnection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        geoService = (service as? GeoService.GeoBinder)?.geoService
                        startGeoTracking()
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        geoService = null
                    }
                }
                val intent = Intent(this, GeoService::class.java)
                bindService(intent, geoConnection!!, Context.BIND_AUTO_CREATE)
                // The service is started as well as bound, so it runs as a started service and not
                // only while this activity is bound to it.
                startService(intent)
            }
        }
    }

    fun stopTracking() {
        // Does nothing when the geo service is not bound.
        geoService?.stopTracking()
    }

    /**
     * The toolbar and the top-right image are shown or hidden together; GONE also removes them
     * from the layout.
     */
    fun toolbarVisibility(isVisible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.iv_main_top)?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun updateBgColor(color: Int?) {
        // end() moves the previous animation to its final state before the new reveal begins; a
        // null colour only does this.
        animator?.end()
        if (color != null) {
            // Any exception is swallowed, for example from a bad colour resource. In that case
            // animator keeps its old, already ended, reference. If containerColor is absent,
            // animator becomes null.
            try {
                // color is a colour resource id; the reveal grows from lastPointClicked, which is
                // (0, 0) until changed.
                animator = findViewById<CircularRevealFrameLayout>(R.id.containerColor)?.let { revealLayout ->
                    val container = findViewById<RelativeLayout>(R.id.container)
                    revealLayout.createCircularReveal(
                            container,
                            ContextCompat.getColor(this, color),
                            lastPointClicked.x,
                            lastPointClicked.y
                    )
                }
            } catch (e: Exception) { }
        }
    }
}
