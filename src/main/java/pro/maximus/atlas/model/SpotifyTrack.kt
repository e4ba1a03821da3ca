/*
 * Maps a track JSON object, including preview_url and an album_images list decoded as AlbumImage,
 * onto a data class; unknown keys are ignored.
 */
package pro.maximus.atlas.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpotifyTrack(
    @get:JsonProperty("id") val id: String,
    @get:JsonProperty("preview_url") val previewUrl: String,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("album_images") val albumImages: List<AlbumImage>
)
