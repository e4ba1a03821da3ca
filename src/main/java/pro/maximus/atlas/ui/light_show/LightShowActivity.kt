/*
 * Shows a full-screen countdown to a light-show event and keeps the screen on while it is open.
 * onCreate calls startLocationService, which first gets location permission. If GPS is on, it
 * binds LightShowGeoService; if not, it checks the device's location settings. Once the service is
 * bound, its binder goes to LightShowVM.init, and the VM's state LiveData drives the progress
 * view, the toasts and setEvent. setEvent works out the time left until the event starts, and a
 * main-thread Handler counts it down once a second until onDestroy removes it.
 */
package pro.maximus.atlas.ui.light_show

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.crashlytics.android.Crashlytics
import com.syvitia.SyviTiaCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.ui.lightshow.LightShowLocationSuccessListener
import app.ui.lightshow.ResolutionFailureListener
import org.jetbrains.anko.internals.AnkoInternals
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.services.LightShowGeoService

class LightShowActivity : AppCompatActivity() {

    companion object {

        const val REQUEST_CODE = 2000
        /**
         * onActivityResult reacts only to this code; any other request code goes to super and is
         * otherwise ignored.
         */
        const val RESOLVE_CODE = 5000

    }

    private val vm: LightShowVM by viewModel()

    /**
     * Milliseconds left until the event starts; setEvent sets it and timerTask lowers it.
     */
    private var remainingMillis = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run takes off one second, redraws the timer and schedules itself again; once
     * remainingMillis is no longer positive, it stops scheduling itself.
     */
    private val timerTask = object : Runnable {
        override fun run() {
            if (remainingMillis > 0L) {
                remainingMillis -= 1000
                updateTimer()
                handler.postDelayed(this, 1000)
            } else handler.removeCallbacks(this)
        }
    }

    /**
     * True once bindService has been called, so onDestroy unbinds only a connection this activity
     * started.
     */
    var mBind: Boolean = false

    var connection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            // A binder of any other type is ignored, and vm.init is never called.
            vm.init(service as? LightShowGeoService.LightShowBinder ?: return)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Nothing to do
        }
    }

    fun startLocationService() {
        // Both fine and coarse permission must be granted; if either is missing, both are
        // requested and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                REQUEST_CODE
            )

        } else {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With GPS on, the service is bound with BIND_AUTO_CREATE, which creates it if needed;
            // the binder then arrives in connection.onServiceConnected.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                bindService(
                    AnkoInternals.createIntent(
                        this,
                        LightShowGeoService::class.java,
                        arrayOf()
                    ), connection, Context.BIND_AUTO_CREATE
                )
                mBind = true

            } else {
                // With GPS off, a high-accuracy location request is checked against the current
                // device settings, and the outcome goes to the two listeners, which are given this
                // activity.
                val client = LocationServices.getSettingsClient(this)
                val request = LocationSettingsRequest.Builder()
                    .addLocationRequest(LocationRequest().apply {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    })
                    .build()
                client.checkLocationSettings(request)
                    .apply {
                        addOnSuccessListener(LightShowLocationSuccessListener(this@LightShowActivity))
                        addOnFailureListener(ResolutionFailureListener(this@LightShowActivity))
                    }

            }
        }
    }

    /**
     * Splits remainingMillis into days, hours, minutes and seconds with integer division and
     * remainders. For example, 90061000 ms gives 90061 s, 1501 min, 25 h and 1 day, which shows as
     * 01:01:01:01.
     */
    fun updateTimer() {
        val seconds = remainingMillis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24


        findViewById<TextView>(R.id.tv_timer).setText(
            "%02d:%02d:%02d:%02d".format(
                days,
                hours % 24,
                minutes % 60,
                seconds % 60
            )
        )

    }

    /**
     * Shows the title and description, then restarts the countdown from the event's start time.
     */
    private fun setEvent(event: SyviTiaCallback.SearchEvent) {
        findViewById<TextView>(R.id.tv_title).apply {
            text = event.title
        }

        findViewById<TextView>(R.id.tv_description).apply {
            text = event.description
        }

        try {
            // A start time that does not match this pattern throws; the catch logs the exception
            // to Crashlytics, and the previous countdown keeps running, because the handler is
            // never touched.
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSS")

            event.startAt?.let {
                val dateTime = formatter.parseDateTime(it)
                dateTime?.let {
                    // A start time already in the past is clamped to zero, so the timer shows
                    // 00:00:00:00 and timerTask stops on its first run.
                    remainingMillis =
                        Math.max(dateTime.millis - DateTime().millis, 0)

                    updateTimer()

                    // Removing the pending tick first keeps only one timerTask scheduled; without
                    // it, each new event would add another chain, and the countdown would drop
                    // several seconds every second.
                    handler.removeCallbacks(timerTask)
                    handler.postDelayed(timerTask, 1000)

                }
            }

        } catch (ex: Exception) {
            Crashlytics.logException(ex)
        }
    }

    // Result of asking the user to turn on GPS
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Approval runs the whole flow again, so GPS is checked again; cancelling closes the
        // screen.
        if (requestCode == RESOLVE_CODE && resultCode == Activity.RESULT_OK)
            startLocationService()
        else if (requestCode == RESOLVE_CODE && resultCode == Activity.RESULT_CANCELED)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_light_show)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            finish()
        }

        // Starts the chain of permission, GPS and binding. The VM publishes no state until the
        // bound service reaches vm.init, so the observer below stays silent until then.
        startLocationService()

        vm.ldState.observe(this, Observer {

            // The progress view shows only while loading; success and error both hide it.
            findViewById<LottieAnimationView>(R.id.progress).visibility =
                if (it.event.status == Resource.Status.LOADING) View.VISIBLE else View.GONE

            /** We should show info about event */
            if (it.event.status == Resource.Status.SUCCESS) {
                // LightShowVM sets SUCCESS only with a non-null event, so this assertion holds for
                // states from that VM.
                setEvent(it.event.data!!)
            }

            // A non-null message is shown as a short toast each time a state is delivered.
            it.event.message?.let { message ->
                val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                toast.show()
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown ends with the screen.
        handler.removeCallbacks(timerTask)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // unbindService throws for a connection that was never bound, so the flag guards the call.
        if (mBind) {
            unbindService(connection)
        }
        mBind = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // Any denied permission closes the screen. The request code is not checked. An empty
        // result, as when the prompt is interrupted, gets through the loop and starts the flow
        // again, which asks for permission again.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                finish()
                return
            }
        }

        startLocationService()

    }
}
