/*
 * Maps one sponsor JSON object with id, title, link and image onto an immutable data class.
 */
package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored rather than failing the read.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Sponsor(
    @get:JsonProperty("id") val id: Int,
    @get:JsonProperty("title") val title: String,
    @get:JsonProperty("link") val link: String,
    @get:JsonProperty("image") val image: String
)
