/*
 * Holds one contest entry as Jackson reads it from JSON, ignoring unknown keys, with each property
 * bound to a snake_case key through its getter. Because it is Parcelable, a Photo can be passed
 * whole between Android components. All its fields are read-only, so any change means making a new
 * copy.
 */
package pro.maximus.atlas.model.contests

import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Photo(
        @get:JsonProperty("id")
        val id: Long,
        @get:JsonProperty("timestamp")
        val timestamp: Long,
        @get:JsonProperty("image")
        val image: String,
        @get:JsonProperty("preview")
        val preview: String,
        @get:JsonProperty("likes")
        val likes: Int,
        @get:JsonProperty("place")
        val place: Int,
        @get:JsonProperty("is_liked")
        val liked: Boolean,
        @get:JsonProperty("show_fb")
        val showFb: Boolean,
        @get:JsonProperty("user_name")
        val userName: String,
        @get:JsonProperty("user_fb_id")
        val userFbId: String,
        @get:JsonProperty("user_fb_link")
        val userFbLink: String,
        @get:JsonProperty("user_image")
        val userImage: String) : Parcelable
