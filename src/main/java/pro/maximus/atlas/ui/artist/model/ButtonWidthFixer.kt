/*
 * Raises the ll_music_control layout's minimum width to the measured width of the
 * btn_artist_add_to_fav button when the button is wider, then requests layout; because it reads
 * measured sizes, MusicModel's Holder posts it instead of calling it directly.
 */
package pro.maximus.atlas.ui.artist.model

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.R

class ButtonWidthFixer(private val view: View) : Runnable {
    override fun run() {
        val min = view.findViewById<MaterialButton>(R.id.btn_artist_add_to_fav).measuredWidth
        if (min > view.findViewById<ConstraintLayout>(R.id.ll_music_control).measuredWidth) {
            view.findViewById<ConstraintLayout>(R.id.ll_music_control).minWidth = view.findViewById<MaterialButton>(R.id.btn_artist_add_to_fav).measuredWidth
            view.findViewById<ConstraintLayout>(R.id.ll_music_control).requestLayout()
        }
    }
}
