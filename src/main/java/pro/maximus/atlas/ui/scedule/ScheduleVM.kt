/*
 * Turns the repository's artist list into a day-by-day schedule and publishes it through dataLD as
 * a Resource. fetchData loads artists to build the sorted dates, the scene names and one saved
 * scroll value per date, and picks a selected day. getArtists filters artists by a FilterRequest
 * and groups them into time slots. The setters change one part of the stored filter and rerun
 * getArtists, and repository change events rerun it too. The coroutines here replace data on the
 * Main dispatcher and move only the repository calls to IO.
 */
package pro.maximus.atlas.ui.scedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.artists.ScheduleArtist
import pro.maximus.atlas.model.artists.ScheduleTimetable
import pro.maximus.atlas.model.artists.Timetable
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.ui.UIViewModel

class ScheduleVM(private val repository: ArtistsRepository) : UIViewModel() {

    /**
     * Empty scenes means no scene restriction, and isFavorite keeps only artists whose liked flag
     * is true. Only the date's day and month are compared.
     */
    data class FilterRequest(val date: Timetable, val scenes: List<String>, val isFavorite: Boolean)

    /**
     * scrollStates holds one entry per entry of dates, where -1 means no saved scroll.
     * currentScroll is the saved value for the shown day, or null while a scene filter is set.
     */
    data class Data(val dates: List<Timetable>, val scenes: List<String>,
                    val artists: Map<ScheduleTimetable, List<ScheduleArtist>>,
                    val scrollStates: ArrayList<Int> = ArrayList(),
                    val currentScroll: Int? = null)

    private val dataLiveData = MutableLiveData<Resource<Data>>()
    val dataLD: LiveData<Resource<Data>>
        get() = dataLiveData

    private var data: Data = Data(emptyList(), emptyList(), emptyMap())

    /**
     * Until setSelectedDay runs, the date here is built in place rather than taken from
     * data.dates.
     */
    private var filter = FilterRequest(Timetable(0, 0L, 0L, "", false), emptyList(), false)

    private val repositoryObserver = Observer<Any> {
        update()
    }

    /**
     * Any change in the repository re-runs the current filter, so the published list follows likes
     * and reloads, until onCleared removes the observer.
     */
    init {
        fetchData()
        repository.artistModified.observeForever(repositoryObserver)
        repository.artistsReloaded.observeForever(repositoryObserver)
    }

    override fun onCleared() {
        super.onCleared()
        repository.artistModified.removeObserver(repositoryObserver)
        repository.artistsReloaded.removeObserver(repositoryObserver)
    }

    private fun List<Artist>.getDates() = Artist.getDates(this)

    fun getArtists(request: FilterRequest) {
        // Runs on Main like the setters and fetchData, so only one thread reads and replaces data;
        // only the repository call runs on IO.
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                // Timetable entries that yield equal ScheduleTimetable keys share one list, so
                // artists playing the same slot are grouped together.
                val slots = HashMap<ScheduleTimetable, ArrayList<ScheduleArtist>>()
                withContext(Dispatchers.IO) { repository.getArtists() }.forEach { artist ->
                    artist.timetables.forEach { timetable ->
                        if (timetable.day == request.date.day
                                && timetable.month == request.date.month
                                && (request.scenes.isEmpty() || request.scenes.contains(timetable.scene))
                                && (!request.isFavorite || artist.liked)
                        ) {
                            val scheduleTimetable = ScheduleTimetable(timetable.timestamp, timetable.month,
                                    timetable.day, timetable.hours, timetable.time, timetable.night)

                            if (slots.containsKey(scheduleTimetable)) {
                                slots[scheduleTimetable]!!.add(ScheduleArtist(artist, timetable))
                            } else {
                                slots[scheduleTimetable] = arrayListOf(ScheduleArtist(artist, timetable))
                            }
                        }
                    }
                    // Artists within a slot are ordered by their own timetable timestamp.
                    slots.values.forEach { slotArtists ->
                        if (slotArtists.size > 1)
                            slotArtists.sortBy { it.timetable.timestamp }
                    }
                    // Slots are ordered by timestamp. The saved scroll is read by the date's
                    // position in data.dates. A date not found there gives -1, and the lookup
                    // throws; the catch below absorbs it, so nothing is published.
                    data = data.copy(artists = slots.toSortedMap(Comparator<ScheduleTimetable> { first, second ->
                        (first.timestamp - second.timestamp).toInt()
                    }),
                            currentScroll = if (request.scenes.isEmpty()) data.scrollStates[data.dates.indexOf(request.date)] else null)
                }

                withContext(Dispatchers.Main) {
                    dataLiveData.value = Resource.success(data)
                }
            } catch (e: Exception) {
                // Filtering errors are ignored; the previously published data stays.
            }
        }
    }

    /**
     * Keeps the request so that update() and later setters build on it.
     */
    fun applyFilter(request: FilterRequest) {
        filter = request
        getArtists(filter)
    }

    fun fetchData() {
        // Loading is published with the current data rather than with an empty one.
        dataLiveData.value = Resource.loading(data)
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                val artists = withContext(Dispatchers.IO) {
                    repository.getArtists()
                }

                withContext(Dispatchers.Main) {
                    val dates = artists.getDates().sortedBy { it.timestamp }
                    val scenes = Artist.getScenes(artists)

                    // Every date starts with -1, meaning no saved scroll position.
                    val scrollStates = ArrayList<Int>(dates.size)
                    dates.forEach { _ ->
                        scrollStates.add(-1)
                    }

                    // Calendar.MONTH counts January as 0, so a match needs Timetable.month on the
                    // same base.
                    val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    val currentMonth = Calendar.getInstance().get(Calendar.MONTH)

                    // If any date already reports isSelected, the selection is left as it is.
                    // Otherwise today's date is selected if present, else the first date, and
                    // nothing if dates is empty.
                    val noneSelected = dates.none { it.isSelected }

                    if (noneSelected) {
                        val timetable = dates.firstOrNull { currentDay == it.day && currentMonth == it.month }
                        timetable?.also {
                            timetable.isSelected = true
                        } ?: dates.firstOrNull()?.also {
                            it.isSelected = true
                        }
                    }

                    data = data.copy(
                            dates = dates,
                            scenes = scenes,
                            scrollStates = scrollStates)
                }

                dataLiveData.postValue(Resource.success(data))
            } catch (e: Exception) {
                // Failures are published as whatever Resource NetworkErrorHandler builds from the
                // exception.
                dataLiveData.postValue(NetworkErrorHandler.handleError(e, null))
            }
        }
    }

    /**
     * Nothing is published here. The list changes only if the repository then emits on
     * artistModified or artistsReloaded, which the init observer turns into update().
     */
    fun likeArtist(artist: Artist) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.likeArtist(artist)
        }
    }

    fun setFavoriteMode(isFavorite: Boolean) {
        applyFilter(filter.copy(isFavorite = isFavorite))
    }

    /**
     * Stores scrollBy for the day that was selected before the change, only when no scene filter
     * is set, then selects the date at datePosition by id. Example: with dates [A selected, B],
     * setSelectedDay(1, 240) sets scrollStates[0] to 240 and selects B. getArtists then reports
     * scrollStates[1], which is -1 if never saved. An out-of-range position does nothing.
     */
    fun setSelectedDay(datePosition: Int, scrollBy: Int) {
        data.dates.getOrNull(datePosition)?.also { currentTimetable ->
            data.dates.forEachIndexed { i, timetable ->
                if (timetable.isSelected && filter.scenes.isEmpty()) {
                    // The check reads isSelected before the next line overwrites it, so the scroll
                    // is saved for the old day.
                    data.scrollStates[i] = scrollBy
                }
                timetable.isSelected = (currentTimetable.id == timetable.id)
            }
            applyFilter(filter.copy(date = currentTimetable))
        }
    }

    /**
     * Saved scrolls are only read while scenes is empty, and each is reset to -1 here, so after
     * the scenes are cleared every day reports -1.
     */
    fun setSelectedScenes(scenes: List<String>) {
        data.scrollStates.forEachIndexed { index, _ ->
            data.scrollStates[index] = -1
        }

        applyFilter(filter.copy(scenes = scenes))
    }

    /**
     * Reruns the stored filter. The repository observer calls this on each change.
     */
    fun update() {
        getArtists(filter)
    }
}
