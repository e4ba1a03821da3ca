/*
 * Body for liking or unliking an artist; Jackson serializes it through the annotated getters.
 */
package pro.maximus.atlas.model.requests

import android.provider.Settings
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import pro.maximus.atlas.App

/**
 * Leaving out device reads ANDROID_ID through App.instance while the object is built, so
 * App.instance must already be set.
 */
@Keep
data class ArtistLikeRequest(@get:JsonProperty("increase") val increase: Boolean,
                             @get:JsonProperty("device") val device: String = Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID))
