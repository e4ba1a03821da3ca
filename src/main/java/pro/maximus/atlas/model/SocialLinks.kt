/*
 * Maps a JSON object with keys soc_yt, soc_fb, soc_ig and soc_tg onto four string properties.
 */
package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class SocialLinks(
    @get:JsonProperty("soc_yt") val socYt: String,
    @get:JsonProperty("soc_fb") val socFb: String,
    @get:JsonProperty("soc_ig") val socIg: String,
    @get:JsonProperty("soc_tg") val socTg: String
)
