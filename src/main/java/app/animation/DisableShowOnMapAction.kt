/*
 * Dialog action that saves false under the Hawk key show_on_map.
 */
package app.animation

import android.content.DialogInterface
import com.orhanobut.hawk.Hawk

object DisableShowOnMapAction: (DialogInterface) -> Unit {
    override fun invoke(v: DialogInterface) {
        Hawk.put("show_on_map", false)
    }
}
