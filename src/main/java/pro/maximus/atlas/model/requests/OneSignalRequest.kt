/*
 * OneSignal registration body pairing the onesignalId and device with a client code and a
 * language.
 */
package pro.maximus.atlas.model.requests

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale

/**
 * Defaults are worked out each time an object is built; for example, lang takes
 * Locale.getDefault().language, so a device set to English sends en.
 */
@Keep
data class OneSignalRequest(@get:JsonProperty("onesignalId") val id: String,
                            @get:JsonProperty("device") val device: String,
                            @get:JsonProperty("client") val client: Int = 2,
                            @get:JsonProperty("lang") val lang: String = Locale.getDefault().language)
