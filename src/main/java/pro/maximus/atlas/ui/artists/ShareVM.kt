/*
 * Loads the liked artists, tracks which ones the user has selected, and publishes the result as a
 * ViewState through LiveData. Loading starts on construction and runs again after each selection
 * toggle, rebuilding the whole list from selectedIds. Sharing sends the ids selected in the last
 * published state, along with the Facebook token and the user's fbId, and puts the returned URL
 * into the state. All state changes happen on the main dispatcher, tied to job.
 */
package pro.maximus.atlas.ui.artists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.requests.FavoritesArtistsRequest
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.ui.artists.model.ArtistShareModel
import pro.maximus.atlas.util.FacebookAuth

class ShareVM(
    val artistsRepo: ArtistsRepository,
    val userRepo: UserRepository
) : UIViewModel() {

    private val liveState = MutableLiveData<ViewState>()
    /**
     * Holds the last published value, and both loading and sharing build their next state by
     * copying it.
     */
    private var currentState = ViewState(isDoneVisible = false, artists = emptyList())

    /**
     * Kept across reloads so the selection carries over to each fresh list; an id is added only
     * when it is absent, so it appears at most once.
     */
    private val selectedIds = ArrayList<Int>()

    val data: LiveData<ViewState> get() = liveState

    init {
        loadArtists()
    }

    fun loadArtists() {
        GlobalScope.launch(Dispatchers.Main + job) {
            // A failed load keeps the list shown, as a failed share does.
            val artists = try {
                withContext(Dispatchers.IO) {
                    artistsRepo.getArtists().filter { it.liked }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }

            // On the first load, preselect all liked artists if there are only a few of them
            if (artists.size <= 9 && currentState.isFirstFetch) {
                for (artist in artists) {
                    selectedIds.add(artist.id)
                }
            }

            val shared = artists.map {
                ArtistShareModel.ShareArtist(it, selectedIds.contains(it.id))
            }

            currentState = currentState.copy(
                isFirstFetch = false,
                isDoneVisible = shared.any { it.isSelected },
                artists = shared,
                share = null
            )
            liveState.value = currentState
        }
    }

    fun selectArtist(artist: Artist) {
        // remove returns false when the id was absent, which turns this into a toggle.
        if (!selectedIds.remove(artist.id)) {
            selectedIds.add(artist.id)
        }
        loadArtists()
    }

    fun share() {
        val shared = currentState.artists.filter { it.isSelected }.map { it.artist.id }

        // With nothing selected, no request is made.
        if (shared.isEmpty()) return

        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                val state = currentState
                // A missing token or user throws here, and the catch below ends the share without
                // changing the state.
                val token = FacebookAuth.getAccessToken()!!.token
                val userId = userRepo.getUser()!!.fbId
                val req = FavoritesArtistsRequest(token, userId, shared)
                val url = artistsRepo.share(req)
                currentState = state.copy(share = url)
                liveState.value = currentState
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    data class ViewState(
        var isFirstFetch: Boolean = true,
        val isDoneVisible: Boolean = false,
        val artists: List<ArtistShareModel.ShareArtist>,
        var share: String? = null
    )

}
