/*
 * Retrofit interface for the artist endpoints, all returning Deferred, so the Retrofit instance
 * needs a coroutine call adapter and callers await results inside a coroutine. The list and
 * single-artist calls send the device's ANDROID_ID by default, while liking is a PATCH with a
 * request body.
 */
package pro.maximus.atlas.network

import android.provider.Settings

import kotlinx.coroutines.Deferred

import pro.maximus.atlas.App
import pro.maximus.atlas.model.ShareResponse
import pro.maximus.atlas.model.SpotifyTrack
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.requests.ArtistLikeRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface ArtistsApi {
    /**
     * The device default is computed on each call that omits it, reading ANDROID_ID through
     * App.instance, so the application object must be set before this is called.
     */
    @GET("api/v1/artists")
    fun getArtistsAsync(
        @Query("device") device: String = Settings.Secure.getString(
            App.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    ): Deferred<List<Artist>>

    @GET("api/v1/artists/{artist}")
    fun getArtistAsync(
        @Path("artist") artistId: Int,
        @Query("device") device: String = Settings.Secure.getString(
            App.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    ): Deferred<Artist>

    @GET("api/v1/artists/{artist}/songs")
    fun getArtistSongsAsync(@Path("artist") artistId: Int): Deferred<List<SpotifyTrack>>

    /**
     * The body is typed Any, so it is mapped without a fixed model.
     */
    @GET("api/v1/artistscache")
    fun getArtistsVersionAsync(): Deferred<Any>

    @PATCH("api/v1/artists/{artist}")
    fun likeArtistAsync(
        @Path("artist") artistId: Int,
        @Body request: ArtistLikeRequest
    ): Deferred<Artist>

    /**
     * Retrofit repeats the query once per list element and leaves name and values unescaped, so
     * ids [3, 7] give id[]=3&id[]=7.
     */
    @GET("api/v1/favs")
    fun getFavoritesImageAsync(
        @Query("access_token") token: String,
        @Query("fb_id") fbId: String,
        @Query(value = "id[]", encoded = true) ids: List<Int>
    ): Deferred<ShareResponse>
}
