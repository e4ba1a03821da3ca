/*
 * Sends the device's position to the API while tracking is on. A bound client calls beginTracking
 * with a token and an fbId, which are stored in fields that the location callback reads. The fused
 * provider then delivers positions on the main looper, and each one is posted from its own
 * coroutine on the IO dispatcher. stopTracking, which onDestroy also runs, removes the callback
 * and clears both fields, so a result that arrives late is dropped.
 */
package pro.maximus.atlas.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pro.maximus.atlas.model.requests.LocationRequest
import pro.maximus.atlas.network.UserApi

/**
 * Bound and started by MainActivity. While tracking, each position the fused provider reports,
 * every REFRESH_TIME ms after a move of MIN_DISTANCE metres, is posted to the API for the user's
 * friends.
 */
class GeoService : Service() {
    private val userApi: UserApi by inject()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var token: String? = null
    private var fbId: String? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            // A result without a location, or one that arrives after stopTracking has cleared the
            // fields, ends here without posting anything.
            val location = result?.lastLocation ?: return
            val token = token ?: return
            val fbId = fbId ?: return
            // GlobalScope ties the post to no lifetime, so a request started just before
            // stopTracking can still finish.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    userApi.postLocationAsync(LocationRequest(token, fbId, location.latitude, location.longitude)).await()
                } catch (e: Exception) {
                    // the next position is posted anyway
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onBind(intent: Intent): IBinder = GeoBinder(this)

    /**
     * Called again with the same user, it only restarts the updates.
     */
    @SuppressLint("MissingPermission")
    fun beginTracking(token: String, fbId: String) {
        this.token = token
        this.fbId = fbId
        // Removing the callback first leaves only the new request registered when beginTracking is
        // called again.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        // The request asks for an update every REFRESH_TIME ms at high accuracy, sent only after a
        // move of at least MIN_DISTANCE metres.
        fusedLocationClient.requestLocationUpdates(com.google.android.gms.location.LocationRequest.create().apply {
            interval = REFRESH_TIME
            smallestDisplacement = MIN_DISTANCE
            priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
        }, locationCallback, Looper.getMainLooper())
    }

    fun stopTracking() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        token = null
        fbId = null
    }

    override fun onDestroy() {
        stopTracking()
        super.onDestroy()
    }

    /**
     * Returned from onBind so a client can call beginTracking and stopTracking on the service
     * instance directly.
     */
    class GeoBinder(val geoService: GeoService) : Binder()
}
