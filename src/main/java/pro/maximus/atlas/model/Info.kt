package pro.maximus.atlas.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

/**
 * JSON model, Room row in info_table and the "info" argument of the info page; the description is
 * HTML.
 */
@Keep
@Entity(tableName = "info_table")
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Info(
    @PrimaryKey
    @get:JsonProperty("id") val id: Long,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("image") val image: String,
    @get:JsonProperty("title") val title: String,
    @get:JsonProperty("description") val description: String
) : Parcelable
