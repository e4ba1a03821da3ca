/*
 * Serves the artist list from memory, the local database or the network, choosing by a version
 * number the server reports against one saved in Hawk. getArtists goes through loadArtists, which
 * tries the in-memory list, then the database when the saved version is not older, then a full
 * download that replaces the stored rows and saves the new version. Favorites come from their own
 * table, are held in a list from first use and are marked onto each loaded list. likeArtist flips
 * a like, reports it to the server and publishes the changed artist.
 */
package pro.maximus.atlas.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.maximus.atlas.dao.ArtistDao
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.artists.FavArtist
import pro.maximus.atlas.model.requests.ArtistLikeRequest
import pro.maximus.atlas.model.requests.FavoritesArtistsRequest
import pro.maximus.atlas.network.ArtistsApi

class ArtistsRepository(private val artistsApi: ArtistsApi, private val artistDao: ArtistDao) {

    val artistModified: LiveData<Artist>
        get() = artistModifiedData
    val artistsReloaded: LiveData<Unit>
        get() = artistsReloadedData

    /**
     * Lazy, so it is read from Hawk once; later refreshes write a new version to Hawk but this
     * value keeps the first one read.
     */
    private val currentVersion by lazy { Hawk.get<Int>("artists_version", -1) }
    private var version = -1
    private val favoritesArtists by lazy { ArrayList(artistDao.getFavoriteArtists()) }
    private val artistModifiedData = MutableLiveData<Artist>()
    private val artistsReloadedData = MutableLiveData<Unit>()
    private var artists: List<Artist>? = null

    suspend fun getArtists(forceRefresh: Boolean = false, search: String? = null, isLiked: Boolean = false): List<Artist> {
        val artistsList = loadArtists(search, forceRefresh)
        val filtered = if (isLiked) artistsList.filter { it.liked } else artistsList
        // Each artist and its timetables are copied, so callers get objects separate from those
        // held in artists.
        return filtered.map {
            it.copy(timetables = it.timetables.map { timetable -> timetable.copy() })
        }
    }

    private suspend fun loadArtists(search: String?, forceRefresh: Boolean): List<Artist>{
        val artistsList = if (forceRefresh) {
            refreshArtists().apply {
                artistsReloadedData.postValue(Unit)
            }
        } else {
            // Memory wins if set; otherwise a saved version of 5 against a server version of 5
            // reads the database, while 4 against 5 downloads.
            artists
                    ?: (if (isCacheUpToDate()) loadCachedArtists() else null) ?:
                    refreshArtists()
        }

        if (search.isNullOrBlank().not()) {
            // Case is ignored throughout, so "Harbor" and "harbor" both find "Glass Harbor".
            return artistsList.filter { it.name.contains(search!!, ignoreCase = true) }
        }
        return artistsList
    }

    private suspend fun isCacheUpToDate(): Boolean {
        return try{
            // Any failure, whether network or cast, makes the cache count as current, so offline
            // starts use the database.
            version = (artistsApi.getArtistsVersionAsync().await() as LinkedHashMap<*, *>)["v"] as Int
            currentVersion >= version
        } catch (ex: Exception) {
            true
        }
    }

    private fun loadCachedArtists(): List<Artist>? {
        artistDao.getArtists().apply {
            markFavorites(this)
            // An empty table gives null, which sends loadArtists on to refreshArtists.
            if (isEmpty()) {
                return null
            }
            artists = this
            return this
        }
    }

    private suspend fun refreshArtists(): List<Artist> {
        val artistsResponse = artistsApi.getArtistsAsync().await()
        // A second version request is made after the download and its value is saved for the next
        // comparison.
        Hawk.put("artists_version", (artistsApi.getArtistsVersionAsync().await() as LinkedHashMap<*, *>)["v"] as Int)

        artists = artistsResponse
        markFavorites(artistsResponse)
        artistDao.deleteAll()
        artistDao.insert(artistsResponse)

        return artistsResponse
    }

    private fun markFavorites(artists: List<Artist>) {
        favoritesArtists.forEach {
            // Only matches are set to liked; no artist is ever set back to false here.
            artists.find { artist -> artist.id == it.artistId }?.liked = true
        }
    }

    suspend fun likeArtist(artist: Artist) {
        // Does nothing unless artists is loaded and holds an artist with this id.
        artists?.find { it.id == artist.id }?.also {
            it.liked = !it.liked
            if (it.liked) {
                FavArtist(artist.id).apply {
                    artistDao.addFavoriteArtist(this)
                    favoritesArtists.add(this)
                }
            } else {
                FavArtist(artist.id).apply {
                    artistDao.removeFavoriteArtist(this)
                    favoritesArtists.remove(this)
                }
            }
            try {
                val response = artistsApi.likeArtistAsync(it.id, ArtistLikeRequest(it.liked)).await()
                it.likes = response.likes
            } catch (ex: Exception) {
                // the local like state is kept when the request fails
            }
            // The stored list is written again, so that after a restart it shows this like
            artistDao.deleteAll()
            artists?.let(artistDao::insert)

            withContext(Dispatchers.Main){
                // The value setter must run on the main thread, so this switches there and sends a
                // copy.
                artistModifiedData.value = it.copy()
            }
        }
    }

    suspend fun share(request: FavoritesArtistsRequest): String {
        return artistsApi.getFavoritesImageAsync(request.token, request.fbId, request.ids).await().image
    }

    fun update(artist: Artist) {
        artistDao.insert(listOf(artist))
    }
}
