/*
 * A schedule slot whose identity covers only month, day and hours, so two slots that differ only
 * in timestamp, time or isNight are equal.
 */
package pro.maximus.atlas.model.artists

import androidx.annotation.Keep

@Keep
data class ScheduleTimetable(
    var timestamp: Long,
    val month: Int,
    val day: Int,
    val hours: Int,
    val time: String,
    val isNight: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return other is ScheduleTimetable &&
                other.month == this.month &&
                other.day == this.day &&
                other.hours == this.hours
    }

    /**
     * Hashes the same three fields that equals compares, so equal slots hash alike.
     */
    override fun hashCode(): Int {
        return "$month:$day:$hours".hashCode()
    }
}
