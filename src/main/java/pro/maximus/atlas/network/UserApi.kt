/*
 * Retrofit interface for user account calls: sign-in, friends, location upload, push registration
 * and the geo-visibility toggle. Sign-in returns a User, and the location, push and toggle calls
 * discard their typed result as Any.
 */
package pro.maximus.atlas.network

import kotlinx.coroutines.Deferred

import pro.maximus.atlas.model.Friend
import pro.maximus.atlas.model.User
import pro.maximus.atlas.model.requests.AuthRequest
import pro.maximus.atlas.model.requests.LocationRequest
import pro.maximus.atlas.model.requests.OneSignalRequest
import pro.maximus.atlas.model.requests.UpdateGeoShowRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @POST("api/v1/auth")
    fun authAsync(@Body request: AuthRequest): Deferred<User>

    /**
     * The friends list is requested by passing fb_id and the token as query parameters.
     */
    @GET("api/v1/friends")
    fun getFriends(
        @Query("fb_id") userId: String,
        @Query("access_token") token: String
    ): Deferred<List<Friend>>

    @POST("api/v1/locations")
    fun postLocationAsync(@Body request: LocationRequest): Deferred<Any>

    @POST("api/v1/onesignal")
    fun sendOneSignal(@Body request: OneSignalRequest): Deferred<Any>

    /**
     * Uses the same path as authAsync but as a PATCH, sending only the show_geo change with its
     * credentials.
     */
    @PATCH("api/v1/auth")
    fun updateGeoShow(@Body geoShowRequest: UpdateGeoShowRequest): Deferred<Any>
}
