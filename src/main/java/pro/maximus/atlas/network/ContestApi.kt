/*
 * Retrofit interface for photo contests: listing contests, paging a contest's photos, uploading,
 * deleting, liking and checking membership. Calls that act for the user pass the access token and
 * fb_id explicitly, as query, form, multipart or JSON-body fields. Paths that begin with a slash
 * resolve from the host root rather than below the base URL's path.
 */
package pro.maximus.atlas.network

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.RequestBody

import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.model.requests.LikePhotoRequest

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ContestApi {
    @GET("api/v1/contests")
    fun getContestsAsync(): Deferred<List<Contest>>

    /**
     * Paging is offset-based with a caller-chosen limit. Retrofit omits the fb_id and access_token
     * parameters when they are null, so anonymous requests send neither.
     */
    @GET("api/v1/contests/{contest}")
    fun getContestPhotosAsync(
        @Path("contest") contestId: Long,
        @Query(value = "sort", encoded = false) sortType: String,
        @Query(value = "limit", encoded = false) limit: Int,
        @Query(value = "offset", encoded = false) offset: Int,
        @Query(value = "fb_id", encoded = false) fbId: String?,
        @Query(value = "access_token", encoded = false) accessToken: String?
    ): Deferred<List<Photo>>

    /**
     * Text parts must be passed as RequestBody objects and the image as a prebuilt
     * MultipartBody.Part, since the image part carries its own name.
     */
    @Multipart
    @POST("/api/v1/photos")
    fun addContestPhotoAsync(
        @Part("access_token") token: RequestBody,
        @Part("fb_id") fbId: RequestBody,
        @Part("contest_id") contestId: RequestBody,
        @Part("show_fb") showFb: RequestBody,
        @Part image: MultipartBody.Part
    ): Deferred<Photo>

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/photos/{photo}")
    fun removePhotoAsync(
        @Path("photo") photo: Long,
        @Field("access_token") token: String,
        @Field("fb_id") fbId: String
    ): Deferred<Unit>

    @POST("/api/v1/likephoto/{photo}")
    fun likePhotoAsync(
        @Path("photo") photo: Long,
        @Body request: LikePhotoRequest
    ): Deferred<Photo>

    /**
     * Membership is answered with a Photo rather than a boolean.
     */
    @GET("/api/v1/contestmember/{contest}")
    fun isMemberInContestAsync(
        @Path("contest") contest: Long,
        @Query("fb_id") fbId: String,
        @Query("access_token") accessToken: String
    ): Deferred<Photo>
}
