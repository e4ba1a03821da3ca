/*
 * JSON model for one YouTube music entry that can be put in a Bundle as a Parcelable; id is a
 * non-null Long, while image, name, description and link may be null.
 */
package pro.maximus.atlas.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class YouTubeMusicItem(
    @get:JsonProperty("id") val id: Long,
    @get:JsonProperty("image") val image: String?,
    @get:JsonProperty("name") val name: String?,
    @get:JsonProperty("description") val description: String?,
    @get:JsonProperty("link") val link: String?
) : Parcelable
