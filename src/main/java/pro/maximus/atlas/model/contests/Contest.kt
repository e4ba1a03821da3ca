/*
 * Describes a photo contest that Jackson reads from JSON, ignoring unknown keys, and that Room
 * stores in contests_table keyed by id; photosCount maps to the count_photos key.
 */
package pro.maximus.atlas.model.contests

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
@Entity(tableName = "contests_table")
@JsonIgnoreProperties(ignoreUnknown = true)
data class Contest(
        @PrimaryKey
        val id: Long,
        val image: String,
        val title: String,
        @get:JsonProperty("count_photos")
        val photosCount: Int) : Parcelable
