/*
 * Stores each touch's view-relative coordinates in the activity's lastPointClicked; returning
 * false leaves the event unconsumed, so the map still handles it.
 */
package app.animation

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import pro.maximus.atlas.ui.main.MainActivity

class MapTouchListener(val activity: MainActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        activity.lastPointClicked = PointF(x, y)
        return false
    }
}
