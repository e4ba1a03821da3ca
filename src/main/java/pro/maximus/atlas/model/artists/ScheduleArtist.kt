/*
 * Pairs an artist with one timetable entry; equality compares both fields, matching the generated
 * hashCode.
 */
package pro.maximus.atlas.model.artists

import androidx.annotation.Keep

@Keep
data class ScheduleArtist(
    val artist: Artist,
    val timetable: Timetable
) {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ScheduleArtist -> this.artist == other.artist && this.timetable == other.timetable
            else -> false
        }
    }
}
