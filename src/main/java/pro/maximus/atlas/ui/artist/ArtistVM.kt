/*
 * Holds the state of an artist screen: the artist shown and the status of its song player,
 * published through a LiveData of Data. init fetches the full artist, gets a MusicService from the
 * activity, loads the artist's songs into it and then follows the service's status changes.
 * likeArtist hands the artist to the repository, whose artistModified stream feeds changes back
 * into the shown artist. Every change goes through updateData, so currentData and the LiveData
 * always hold the same value.
 */
package pro.maximus.atlas.ui.artist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.network.ArtistsApi
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.services.MusicService
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.ui.main.MainActivity
import java.lang.ref.WeakReference

class ArtistVM(val artistsApi: ArtistsApi,
               val artistsRepository: ArtistsRepository
) : UIViewModel() {

    private val dataLive = MutableLiveData<Data>()

    var musicService: MusicService? = null

    private var likeJob: Job? = null

    /**
     * Rebuilds the navigation and playing flags from the service each time it signals a change;
     * nothing happens while no service is set.
     */
    private val mediaStatusObserver = Observer<Unit> {
        musicService?.let {
            updateData(currentData.copy(
                    songsStatus = Resource.success(SongsStatus(
                                    it.hasPrevious(),
                                    it.hasNext(),
                                    it.isPlaying))))
        }
    }

    // Keeps the shown artist in sync with changes made elsewhere (e.g. likes)
    private val artistModifiedObserver = Observer<Artist> {
        if (currentData.artist?.id==it.id)
            updateData(currentData.copy(artist = it))
    }

    private var currentData = Data(null, Resource.loading())

    init {
        // Registered without a lifecycle owner, so it stays active until onCleared removes it.
        artistsRepository.artistModified.observeForever(artistModifiedObserver)
    }

    private fun updateData(data: Data) {
        this.currentData = data
        dataLive.value = currentData
    }

    fun getData(): LiveData<Data> {
        return dataLive
    }

    /**
     * Only a weak reference to the activity is kept, so the coroutine does not hold on to it.
     */
    fun init(artist: Artist, activity: MainActivity) {
        val activityWR = WeakReference(activity)
        updateData(currentData.copy(artist = artist, songsStatus = Resource.loading()))
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                val data = currentData
                val fetchedArtist = withContext(Dispatchers.IO) {
                    return@withContext artistsApi.getArtistAsync(artist.id)
                }.await()
                // Carries the liked flag of the caller's artist into the fetched artist.
                fetchedArtist.liked = artist.liked
                updateData(data.copy(artist = fetchedArtist))
                musicService = activityWR.get()!!.initMusicService().await()
                // Resets the service before the new songs are loaded into it.
                releasePlayer()
                musicService!!.onStatusChange.observeForever(mediaStatusObserver)
                val songs = withContext(Dispatchers.IO) {
                    return@withContext artistsApi.getArtistSongsAsync(
                        currentData.artist?.id ?: throw Exception("Artist not set")
                    )
                }.await()
                musicService!!.loadTracks(songs)
                musicService!!.initMusic()
                // Starts with all flags false until the service reports its first status.
                updateData(currentData.copy(
                        songsStatus = Resource.success(SongsStatus(false, false, false))))
            } catch (e: Exception) {
                // A failure at any step becomes the songs status, and the artist already set is
                // kept.
                updateData(currentData.copy(
                        songsStatus = NetworkErrorHandler.handleError(e, null)))
                e.printStackTrace()
            }
        }
    }

    fun likeArtist() {
        val artist = currentData.artist ?: return
        // A tap while a like is still running is dropped rather than queued.
        if (likeJob?.isActive!=true) {
            likeJob = GlobalScope.launch(Dispatchers.IO + job) {
                artistsRepository.likeArtist(artist)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        musicService?.onStatusChange?.removeObserver(mediaStatusObserver)
        artistsRepository.artistModified.removeObserver(artistModifiedObserver)
    }

    fun playPrevious() {
        musicService?.playPrevious()
    }

    fun play() {
        musicService?.let {
            // Only an explicit false plays; null, as while loading or after an error, leads to
            // pause.
            val isPlaying = currentData.songsStatus.data?.isPlaying
            if (isPlaying == false)
                it.play()
            else
                it.pause()
        }
    }

    fun playNext() {
        musicService?.playNext()
    }

    fun releasePlayer() {
        musicService?.reset()
    }

    data class Data(val artist: Artist?,
                    val songsStatus: Resource<SongsStatus>)

    data class SongsStatus(val hasPrevious: Boolean,
                           val hasNext: Boolean,
                           val isPlaying: Boolean)
}
