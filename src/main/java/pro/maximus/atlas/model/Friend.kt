package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A friend with the last position the server has for them.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Friend(
    @get:JsonProperty("id") val id: String,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("lat") val lat: Double,
    @get:JsonProperty("lng") val lng: Double,
    @get:JsonProperty("image") val image: String
)
