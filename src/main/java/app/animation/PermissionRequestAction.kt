/*
 * Dialog action that requests fine and coarse location permissions from the main activity; request
 * code 2000 lets the activity recognize the answer.
 */
package app.animation

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import pro.maximus.atlas.ui.main.MainActivity

class PermissionRequestAction(val activity: MainActivity): (DialogInterface) -> Unit {

    override fun invoke(v: DialogInterface) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            2000
        )
    }

}
