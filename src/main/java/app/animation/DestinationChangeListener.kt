/*
 * On each navigation destination change, looks up the activity's background color by the new
 * destination's id and passes it to updateBgColor.
 */
package app.animation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import pro.maximus.atlas.ui.main.MainActivity

class DestinationChangeListener(val activity: MainActivity): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val color = activity.backgroundColors[destination.id]
        activity.updateBgColor(color)
    }

}
