/*
 * Artist is one performer record, read from JSON through its getter-annotated properties, stored
 * as a Room row and passed between Android components as a Parcelable. The companion helpers
 * summarise a list of artists by walking every nested timetable entry, reading its day, month,
 * scene and timestamp. Both helpers return an empty list for empty input.
 */
package pro.maximus.atlas.model.artists

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

/**
 * artistId is the Room key Room auto-generates, and Jackson ignores it, while id holds the JSON
 * value.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@Entity(tableName = "artist_table")
@Parcelize
data class Artist(
    @get:JsonProperty("id")
    val id: Int,
    @PrimaryKey(autoGenerate = true)
    @get:JsonIgnore
    val artistId: Int,
    @get:JsonProperty("name")
    val name: String,
    @get:JsonProperty("is_headliner")
    val headliner: Boolean,
    @get:JsonProperty("image_poster")
    val imagePoster: String,
    @get:JsonProperty("soc_site")
    val socSite: String,
    @get:JsonProperty("soc_fb")
    val socFb: String,
    @get:JsonProperty("soc_ig")
    val socIg: String,
    @get:JsonProperty("soc_yt")
    val socYt: String,
    @get:JsonProperty("soc_tw")
    val socTw: String,
    @get:JsonProperty("video")
    val video: String,
    @get:JsonProperty("likes")
    var likes: Int,
    @get:JsonProperty("is_liked")
    var liked: Boolean,
    @get:JsonProperty("track")
    val track: String,
    @get:JsonProperty("timetable")
    val timetables: List<Timetable>
) : Parcelable {
    companion object {
        /**
         * Keeps the first entry seen for each day/month pair, in artist order; entries 12 Jul, 12
         * Jul, 13 Jul yield two items.
         */
        fun getDates(artists: List<Artist>): List<Timetable> {
            val dates = mutableListOf<Timetable>()
            artists.forEach {
                it.timetables.forEach { timetable ->
                    if (dates.none { date -> date.day == timetable.day && date.month == timetable.month }) dates.add(timetable)
                }
            }
            return dates
        }

        fun getScenes(artists: List<Artist>): List<String> {
            val scenes = mutableListOf<String>()
            val timetables = mutableListOf<Timetable>()
            artists.forEach { timetables.addAll(it.timetables) }
            // Orders scenes by their earliest timestamp; sortedBy is stable, so ties keep artist
            // order.
            timetables.sortedBy { it.timestamp }.forEach {
                if (scenes.none { scene -> scene == it.scene }) {
                    scenes.add(it.scene)
                }
            }
            return scenes
        }
    }
}
