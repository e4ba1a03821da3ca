/*
 * JSON holder for one image link; fields other than url are skipped.
 */
package pro.maximus.atlas.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlbumImage(@get:JsonProperty("url") val url: String)
