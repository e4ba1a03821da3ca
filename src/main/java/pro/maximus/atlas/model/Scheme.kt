/*
 * Reads a JSON object's url field and ignores any other field the server sends.
 */
package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Scheme(@get:JsonProperty("url") val url: String)
