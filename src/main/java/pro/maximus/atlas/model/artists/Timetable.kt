/*
 * Models one performance slot parsed from JSON, with start and end given in Unix seconds.
 * Construction splits them into clock fields in a fixed GMT+2 zone, and the getters format those
 * fields for display.
 */
package pro.maximus.atlas.model.artists

import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.parcel.Parcelize

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class Timetable(
        @get:JsonProperty("id")
        val id: Int,
        @get:JsonProperty("timestamp")
        var timestamp: Long,
        @get:JsonProperty("timestamp_end")
        var timestampEnd: Long,
        @get:JsonProperty("scene")
        val scene: String,
        @get:JsonProperty("nigth")
        val night: Boolean) : Parcelable {

    /**
     * This field is outside the primary constructor, so Parcelize does not write it, and a copy
     * read from a Parcel starts as false.
     */
    @JsonIgnore
    var isSelected = false

    @JsonIgnore
    val hours: Int
    @JsonIgnore
    var minutes: Int = 0

    @JsonIgnore
    val day: Int

    @JsonIgnore
    val month: Int

    @JsonIgnore
    val endHour: Int

    @JsonIgnore
    var endMinutes: Int = 0

    /**
     * The derived fields are set only here, so later changes to timestamp or timestampEnd leave
     * them stale.
     */
    init {
        // Timestamps are in seconds
        var calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+2"))
        calendar.timeInMillis = timestamp * 1000
        hours = calendar.get(Calendar.HOUR_OF_DAY)
        minutes = calendar.get(Calendar.MINUTE)
        // A night slot before noon belongs to the previous day, which may be in the month before
        if (this.night && hours < 12) calendar.add(Calendar.DAY_OF_MONTH, -1)
        // For example, a night slot at 02:00 on the 5th keeps hours at 2 but gets day 4.
        day = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)

        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+2"))
        calendar.timeInMillis = timestampEnd * 1000
        endHour = calendar.get(Calendar.HOUR_OF_DAY)
        endMinutes = calendar.get(Calendar.MINUTE)
    }

    val date: String get() {
        val dfs = DateFormatSymbols(Locale.getDefault())
        // Calendar.MONTH is zero-based, which matches the months array, so month 5 with day 4
        // gives "4 June" in an English locale.
        return day.toString() + " " + dfs.months[month]
    }

    val time: String get() {
        // Pads each value to two digits, so 9 and 5 give 09:05.
        return String.format("%02d:%02d", hours, minutes)
    }

    val endTime: String get() {
        return String.format("%02d:%02d", endHour, endMinutes)
    }

}
