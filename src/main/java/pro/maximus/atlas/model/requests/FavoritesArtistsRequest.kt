/*
 * Body pairing the token and fb_id with a list of artist ids, written as a JSON array under the
 * singular key id.
 */
package pro.maximus.atlas.model.requests

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class FavoritesArtistsRequest(@get:JsonProperty("access_token") val token: String,
                                   @get:JsonProperty("fb_id") val fbId: String,
                                   @get:JsonProperty("id") val ids: List<Int>)
