package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The signed-in user as the API returns it from api/v1/auth.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    @get:JsonProperty("fb_id") val fbId: String,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("image") val image: String,
    @get:JsonProperty("show_geo") val showGeo: Boolean = true
)
