package app.schedule

import pro.maximus.atlas.model.artists.Artist

class ArtistLikeHandler(private val owner: ScheduleFragmentHolder): (Artist) -> Unit {
    override fun invoke(artist: Artist) {
        // Liking goes straight to the fragment's vm; this handler keeps no state.
        owner.fragment.vm.likeArtist(artist)
    }
}
