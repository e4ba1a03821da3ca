/*
 * Holds the artists screen's state and publishes it as LiveData of Resource<SectionsData>. Every
 * reload goes through pullArtists, which reads the current search text and favorite mode. It
 * queries the repository on the IO dispatcher and writes the result back on the main thread.
 * Search, setFavoriteMode and repository change notices all end in a reload, while setFavMode only
 * sets the flag.
 */
package pro.maximus.atlas.ui.artists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.App
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.artists.SectionItem
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.ui.UIViewModel

class ArtistsVM(private val artistsRepository: ArtistsRepository) : UIViewModel() {

    private var favMode = false
    private val sections = MutableLiveData<Resource<SectionsData>>()
    private var search: String = ""

    private val artistModifiedObserver = Observer<Artist> {
        pullArtists()
    }

    init {
        pullArtists()
        // Any repository change triggers a full reload that uses the current search and mode,
        // until onCleared removes the observer.
        artistsRepository.artistModified.observeForever(artistModifiedObserver)
    }

    override fun onCleared() {
        super.onCleared()
        artistsRepository.artistModified.removeObserver(artistModifiedObserver)
    }

    /**
     * Splits by the headliner flag, so each artist lands in exactly one section; an empty section
     * gets no header in the controller.
     */
    private fun sectionsFromArtists(artists: List<Artist>) = listOf(
        SectionItem(App.instance.getString(R.string.headliners), artists.filter { it.headliner }),
        SectionItem(App.instance.getString(R.string.lineup), artists.filter { !it.headliner })
    )

    /**
     * Makes no reload itself; the list changes only when artistModified fires or another reload
     * runs.
     */
    fun changeFavorite(artist: Artist) {
        GlobalScope.launch(Dispatchers.Main + job) {
            withContext(Dispatchers.IO) {
                artistsRepository.likeArtist(artist)
            }
        }
    }

    fun getSections(): LiveData<Resource<SectionsData>> = sections

    fun isFavMode(): Boolean {
        return favMode
    }

    fun pullArtists(refresh: Boolean = false) {
        // Keeps the previous data while loading so the screen goes on showing it; it is null on
        // the first call. Overlapping reloads are not ordered, so whichever finishes last sets the
        // value.
        sections.value = Resource.loading(sections.value?.data)
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                val result = withContext(Dispatchers.IO) {
                    artistsRepository.getArtists(refresh, search, favMode)
                }
                // In favorite mode a non-empty result becomes one favorites section, and an empty
                // result becomes an empty list, which the controller shows as the empty-favorites
                // message.
                sections.value = if (favMode)
                    Resource.success(
                        SectionsData(
                            favMode,
                            if (result.isNotEmpty())
                                listOf(SectionItem(App.instance.getString(R.string.favorite_artists), result))
                            else
                                emptyList()
                        )
                    )
                else
                    Resource.success(SectionsData(favMode, sectionsFromArtists(result)))
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback data carries the current mode and no sections.
                sections.value = NetworkErrorHandler.handleError(e, SectionsData(favMode, emptyList()))
            }
        }
    }

    fun search(text: String) {
        search = text
        pullArtists()
    }

    /**
     * Unlike setFavoriteMode, this does not reload; the new mode applies on the next pull.
     */
    fun setFavMode(favMode: Boolean) {
        this.favMode = favMode
    }

    fun setFavoriteMode(isFav: Boolean) {
        favMode = isFav
        pullArtists()
    }

    data class SectionsData(val isFavMode: Boolean, val sectionsList: List<SectionItem>)
}
