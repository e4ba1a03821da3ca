package pro.maximus.atlas.services

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.syvitia.SyviTia
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bound service that feeds device location to SyviTia: one fix to initialise it, then
 * continuous updates until the service is destroyed.
 */
class LightShowGeoService: Service() {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    // The one-shot callback, which onDestroy removes if no fix came before it
    private var firstFixCallback: LocationCallback? = null

    /**
     * Both fine and coarse location must be granted; either one missing makes initialisation
     * report false.
     */
    private fun checkGeoPermissions(): Boolean {
        return (
            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            )
    }

    /**
     * Resumes false when a permission is missing or the first result is null, and true once
     * SyviTia has been initialised with a fix.
     */
    suspend fun initSyviTia() = suspendCoroutine<Boolean> { continuation ->
        if(!checkGeoPermissions()) {
            continuation.resume(false)
        } else {
            val locationRequest: LocationRequest = LocationRequest.create().apply {
                // Results may be batched and delivered up to 2000 ms late.
                maxWaitTime = 2000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    if (result == null) {
                        // The one-shot callback unregisters itself before resuming so it cannot
                        // resume the same continuation twice.
                        fusedLocationClient.removeLocationUpdates(this)
                        continuation.resume(false)
                        return
                    }
                    // Latitude and longitude are passed as null when the result has no last
                    // location.
                    SyviTia.init(applicationContext, result.lastLocation?.latitude, result.lastLocation?.longitude)
                    fusedLocationClient.removeLocationUpdates(this)

                    // After the first fix, keep following the device's position for updates
                    fusedLocationClient.requestLocationUpdates(LocationRequest().apply {
                        // Follow-up updates fire only after the device moves at least 1.5 metres,
                        // and at most every 2000 ms, like the first fix's batching.
                        smallestDisplacement = 1.5f
                        interval = 2000
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }
                        , updateLocationCallback, Looper.getMainLooper())

                    continuation.resume(true)
                }
            }.also { firstFixCallback = it }, Looper.getMainLooper())
        }
    }

    val updateLocationCallback = object: LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            if(result != null) {
                SyviTia.updateLocation(result.lastLocation.latitude, result.lastLocation.longitude)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return LightShowBinder()
    }

    override fun onCreate() {
        super.onCreate()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        fusedLocationClient.removeLocationUpdates(updateLocationCallback)
        firstFixCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        SyviTia.stop()
    }

    inner class LightShowBinder : Binder() {
        suspend fun init(): Boolean{
            // Location callbacks run on the main looper, so the request is issued from the main
            // thread too.
            return withContext(Dispatchers.Main) {
                initSyviTia()
            }
        }
    }
}
