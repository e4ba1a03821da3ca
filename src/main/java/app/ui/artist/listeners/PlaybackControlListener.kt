/*
 * Turns a MusicModel.MusicControl callback from the artist screen into the matching playback call
 * (play, next or previous) on the artist view model.
 */
package app.ui.artist.listeners

import pro.maximus.atlas.ui.artist.model.MusicModel

class PlaybackControlListener(private val owner: ArtistHolder)
    : (MusicModel.MusicControl) -> Unit {

    /**
     * The view model is reached through owner.fragment at tap time, so the holder must still
     * reference its fragment then.
     */
    override fun invoke(control: MusicModel.MusicControl) {
        when (control) {
            is MusicModel.MusicControl.Play -> {
                owner.fragment.artistVM.play()
            }
            is MusicModel.MusicControl.Next -> {
                owner.fragment.artistVM.playNext()
            }
            is MusicModel.MusicControl.Previous -> {
                owner.fragment.artistVM.playPrevious()
            }
        }
    }
}
