/*
 * Photo like body: increase picks the direction, and the token and fb_id go with it under
 * snake_case keys.
 */
package pro.maximus.atlas.model.requests

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class LikePhotoRequest(@get:JsonProperty("increase") val increase: Boolean,
                            @get:JsonProperty("access_token") val accessToken: String,
                            @get:JsonProperty("fb_id") val fbId: String)
