/*
 * When a task fails with a resolvable error, launches its resolution using
 * LightShowActivity.RESOLVE_CODE; if that launch fails the activity finishes, and unresolvable
 * failures are ignored.
 */
package app.ui.lightshow

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import pro.maximus.atlas.ui.light_show.LightShowActivity

class ResolutionFailureListener(val activity: LightShowActivity):
    OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            try {
                e.startResolutionForResult(activity, LightShowActivity.RESOLVE_CODE)
            } catch (ex: Exception) {
                activity.finish()
            }
        }
    }
}
