/*
 * Turns a schedule Resource into an Epoxy list. Each time slot in the data gets a time header,
 * followed by one artist card for each artist in that slot. A loading row or a no-internet row is
 * then added, depending on the status. Data rows are added first, so any data the Resource holds
 * stays visible above those status rows. Both click callbacks are handed unchanged to every artist
 * card.
 */
package pro.maximus.atlas.ui.scedule

import android.widget.ImageView
import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.ui.LoadingModel_
import pro.maximus.atlas.ui.NoInternetConnectionModel_
import pro.maximus.atlas.ui.scedule.model.artist
import pro.maximus.atlas.ui.scedule.model.time

class ScheduleController(
    val favChangeListener: (artist: Artist) -> Unit,
    val onArtistClick: ((artist: Artist, cardImageView: ImageView) -> Unit))
    : TypedEpoxyController<Resource<ScheduleVM.Data>>() {
    override fun buildModels(data: Resource<ScheduleVM.Data>) {
        data.data?.let { dataEntry ->
            for ((time, artists) in dataEntry.artists) {
                // Only the last two characters are replaced, so "21:45" becomes "21:00".
                var timeString: String = time.time
                // Round the time down to the full hour
                with(timeString.toCharArray()) {
                    this[size - 2] = '0'
                    this[size - 1] = '0'
                    timeString = joinToString(separator = "")
                }
                time {
                    // The id comes from the time key, not the rounded string, so two slots within
                    // one hour still get separate header ids.
                    id(time.hashCode())
                    time(timeString)
                }
                for (artist in artists) {
                    artist {
                        // Pairing the artist id with the timetable id keeps ids distinct when one
                        // artist plays several slots.
                        id(artist.artist.id, artist.timetable.id)
                        artist(artist)
                        onFavChange(favChangeListener)
                        onArtistClick(onArtistClick)
                    }
                }
            }
        }
        // The two status checks are independent, and one status value can match at most one of
        // them.
        if (data.status == Resource.Status.LOADING) {
            LoadingModel_().apply {
                id("loading")
            }.addTo(this)
        }
        if (data.status == Resource.Status.NO_INTERNET) {
            NoInternetConnectionModel_().apply {
                id("no_internet")
            }.addTo(this)
        }
    }
}
