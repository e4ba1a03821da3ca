/*
 * Declares a Retrofit HTTP API for taking part in an event, where every call is a GET that sends
 * its arguments as query parameters and returns an RxJava Single. Gson maps each JSON reply onto
 * the nested data classes by their SerializedName keys. The eventId that search returns is what
 * every other call takes, together with the deviceId. Each reply class reports failure through
 * error and errorMsg, and every reply field is nullable, so a key missing from the JSON stays
 * null.
 */
package com.syvitia.network.endpoint

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EndpointEvent {
    /**
     * Retrofit leaves null lat and lon out of the query string, so a search can go out without a
     * location; the leading slash resolves the path against the host root of the base URL.
     */
    @GET("/event/search")
    fun search(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
    ): Single<SearchResponse>

    @GET("/event/state")
    fun state(
        @Query("eventId") eventId: String,
        @Query("deviceId") deviceId: String,
    ): Single<StateResponse>

    /**
     * deviceOS and deviceModel are dropped from the query when null, just like the coordinates.
     */
    @GET("/event/join")
    fun join(
        @Query("deviceId") deviceId: String,
        @Query("eventId") eventId: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("deviceOS") deviceOS: String?,
        @Query("deviceModel") deviceModel: String?,
    ): Single<JoinResponse>

    @GET("/event/ping")
    fun ping(
        @Query("deviceId") deviceId: String,
        @Query("eventId") eventId: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
    ): Single<PingResponse>

    @GET("/event/lightShow")
    fun lightshow(
        @Query("eventId") eventId: String,
        @Query("deviceId") deviceId: String,
    ): Single<LightShowResponse>

    /**
     * Wrapping the result in Response exposes the status code, so an HTTP error status arrives as
     * a value instead of failing the Single; the body type Any leaves the payload uninterpreted.
     */
    @GET("/event/lightshow_start")
    fun start(
        @Query("eventId") eventId: String,
        @Query("deviceId") deviceId: String,
    ): Single<Response<Any>>

    data class SearchResponse(
        @SerializedName("eventId")
        val eventId: String?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("status")
        val status: Boolean?,

        @SerializedName("startAt")
        val startAt: String?,

        @SerializedName("isCountdown")
        val isCountdown: Boolean?,

        @SerializedName("joiningOpened")
        val joiningOpened: Boolean?,

        @SerializedName("error")
        val error: Boolean?,

        @SerializedName("errorMsg")
        val errorMsg: String?,
    )


    data class JoinResponse(

        @SerializedName("success")
        val success: Boolean?,

        @SerializedName("successMsg")
        val successMsg: String?,

        @SerializedName("error")
        val error: Boolean?,

        @SerializedName("errorMsg")
        val errorMsg: String?,
    )


    data class PingResponse(

        @SerializedName("status")
        val status: Boolean?,

        @SerializedName("startAt")
        val startAt: String?,

        @SerializedName("isCountdown")
        val isCountdown: Boolean?,

        @SerializedName("lightshowReady")
        val lightshowReady: Boolean?,

        @SerializedName("checksum")
        val checksum: String?,

        @SerializedName("error")
        val error: Boolean?,

        @SerializedName("errorMsg")
        val errorMsg: String?,
    )


    /**
     * One timed light-show entry; start stays a raw string, and these fields are declared
     * non-null, unlike the reply fields.
     */
    data class Trigger(
        @SerializedName("start")
        val start: String,

        @SerializedName("duration")
        val duration: Float,

        @SerializedName("level")
        val level: Float,
    )


    /**
     * triggers is null, not an empty list, when the key is absent.
     */
    data class LightShowResponse(
        @SerializedName("success")
        val success: Boolean?,

        @SerializedName("startAt")
        val startAt: String?,

        @SerializedName("triggers")
        val triggers: List<Trigger>?,

        @SerializedName("checksum")
        val checksum: String?,

        @SerializedName("error")
        val error: Boolean?,

        @SerializedName("errorMsg")
        val errorMsg: String?,
    )


    /**
     * isPaused and isFinished may each be null, so callers must handle null apart from false.
     */
    data class StateResponse(
        @SerializedName("isPaused")
        val isPaused: Boolean?,

        @SerializedName("pausedAt")
        val pausedAt: String?,

        @SerializedName("isCountdown")
        val isCountdown: Boolean?,

        @SerializedName("checksum")
        val checksum: String?,

        @SerializedName("isFinished")
        val isFinished: Boolean?,

        @SerializedName("error")
        val error: Boolean?,

        @SerializedName("errorMsg")
        val errorMsg: String?,
    )
}
