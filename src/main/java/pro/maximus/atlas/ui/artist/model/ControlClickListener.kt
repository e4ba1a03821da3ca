/*
 * Click listener that forwards one fixed MusicControl command to its MusicModel, with the command
 * chosen by the index given at construction.
 */
package pro.maximus.atlas.ui.artist.model

import android.view.View

/**
 * index 0, 1 or 2 sends Play, Next or Previous.
 */
class ControlClickListener(
        private val index: Int,
        private val model: MusicModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The model's musicControlListener is read at click time, so a listener assigned after
        // bind still receives the event, and a null listener makes the click do nothing.
        when (index) {
            0 -> {
                model.musicControlListener?.invoke(MusicModel.MusicControl.Play)
            }
            1 -> {
                model.musicControlListener?.invoke(MusicModel.MusicControl.Next)
            }
            2 -> {
                model.musicControlListener?.invoke(MusicModel.MusicControl.Previous)
            }
            else -> throw NullPointerException()
        }
    }

}
