/*
 * Sign-in body that Jackson writes through the annotated getters, mapping Kotlin names such as
 * fbId and token to the keys fb_id and access_token.
 */
package pro.maximus.atlas.model.requests

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only fbLink is nullable, and no field has a default, so every other value must be passed in.
 */
@Keep
data class AuthRequest(@get:JsonProperty("fb_id") val fbId: String,
                       @get:JsonProperty("access_token") val token: String,
                       @get:JsonProperty("device") val device: String,
                       @get:JsonProperty("name") val name: String,
                       @get:JsonProperty("email") val email: String,
                       @get:JsonProperty("phone") val phone: String,
                       @get:JsonProperty("image") val image: String,
                       @get:JsonProperty("fb_link") val fbLink: String?,
                       @get:JsonProperty("show_geo") val showGeo: Boolean)
