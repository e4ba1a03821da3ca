package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * image is the URL of the picture made of the shared artists.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShareResponse(@get:JsonProperty("image") val image: String)
