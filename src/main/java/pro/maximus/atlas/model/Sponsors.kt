/*
 * Groups sponsors into three lists read from the JSON keys general, middle and simple, each
 * element decoded as a Sponsor.
 */
package pro.maximus.atlas.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Sponsors(
    @get:JsonProperty("general") val generalSponsors: List<Sponsor>,
    @get:JsonProperty("middle") val middleSponsors: List<Sponsor>,
    @get:JsonProperty("simple") val simpleSponsors: List<Sponsor>
)
