package pro.maximus.atlas.ui.artist.model

import android.view.View

/**
 * index 0, 1 or 2 sends Play, Next or Previous. model must be a MusicModel, or the cast throws.
 */
class ControlClickListener(
        private val index: Int,
        private val model: Any
) : View.OnClickListener {
    /**
     * The listener is read from the model at click time, so the one assigned at the last bind is
     * used.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                (model as MusicModel).musicControlListener?.invoke(MusicModel.MusicControl.Play)
            }
            1 -> {
                (model as MusicModel).musicControlListener?.invoke(MusicModel.MusicControl.Next)
            }
            2 -> {
                (model as MusicModel).musicControlListener?.invoke(MusicModel.MusicControl.Previous)
            }
            else -> throw NullPointerException()
        }
    }

}
