/*
 * A stock item that Jackson reads from JSON, Room stores as a row of stocks_table keyed by id, and
 * Parcelize makes Parcelable.
 */
package pro.maximus.atlas.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@Keep
@Entity(tableName = "stocks_table")
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Stock(
    @PrimaryKey val id: Long,
    @get:JsonProperty("image") val image: String,
    @get:JsonProperty("title") val title: String,
    @get:JsonProperty("subtitle") val subtitle: String,
    @get:JsonProperty("description") val description: String
) : Parcelable
