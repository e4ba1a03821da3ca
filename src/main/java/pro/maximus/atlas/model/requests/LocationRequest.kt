/*
 * Location update body: token and fb_id plus coordinates written as JSON numbers under the keys
 * lat and lng.
 */
package pro.maximus.atlas.model.requests

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class LocationRequest(@get:JsonProperty("access_token") val token: String,
                           @get:JsonProperty("fb_id") val fbId: String,
                           @get:JsonProperty("lat") val lat: Double,
                           @get:JsonProperty("lng") val lng: Double)
