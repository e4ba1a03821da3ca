/*
 * Jackson body for UserApi.updateGeoShow; each getter is serialized under its snake_case key.
 */
package pro.maximus.atlas.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateGeoShowRequest(
    @get:JsonProperty("access_token") val accessToken: String,
    @get:JsonProperty("fb_id") val fbId: String,
    @get:JsonProperty("show_geo") val showGeo: Boolean
)
