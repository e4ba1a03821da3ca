/*
 * Reacts to a location-settings check: if the status requires user resolution, it launches the
 * system resolution dialog from the main activity, and other status codes are ignored.
 */
package app.animation

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import pro.maximus.atlas.ui.main.MainActivity

class LocationSettingsCallback<R: Result>(val activity: MainActivity): ResultCallback<R> {
    override fun onResult(result: R) {
        // The cast assumes the callback only receives location-settings results.
        val res = result as LocationSettingsResult
        val status: Status = res.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                // Request code 1000 identifies this result for the activity, and a failed launch
                // is only logged.
                status.startResolutionForResult(activity, 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
