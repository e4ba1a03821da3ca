/*
 * Wraps the event endpoint that Retrofit builds, returning Singles for searching, joining,
 * pinging, fetching light shows and state, and starting an event. Each method passes its arguments
 * straight through, except join, which also sends the platform name and device description.
 */
package com.syvitia.network.wrapper

import android.os.Build
import com.syvitia.network.endpoint.EndpointEvent
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit

class WrapperEvent(retrofit: Retrofit) {
    /**
     * Created once, when the wrapper is built, and shared by every call.
     */
    @JvmField
    val eventEndpoint: EndpointEvent = retrofit.create(EndpointEvent::class.java)

    fun search(deviceId: String, eventCode: String, lat: Double?, lon: Double?): Single<EndpointEvent.SearchResponse> {
        return eventEndpoint.search(deviceId, eventCode, lat, lon)
    }

    /**
     * Sends "Android" and the manufacturer and model joined by a bar: manufacturer Foo and model
     * Bar give "Foo|Bar".
     */
    fun join(deviceId: String, eventId: String, lat: Double?, lon: Double?): Single<EndpointEvent.JoinResponse> {
        return eventEndpoint.join(deviceId, eventId, lat, lon, "Android", "${Build.MANUFACTURER}|${Build.MODEL}")
    }

    fun ping(deviceId: String, eventId: String, lat: Double?, lon: Double?): Single<EndpointEvent.PingResponse> {
        return eventEndpoint.ping(deviceId, eventId, lat, lon)
    }

    /**
     * This method and the two after it take the event id first, while search, join and ping take
     * the device id first.
     */
    fun lightShow(eventId: String, deviceId: String): Single<EndpointEvent.LightShowResponse> {
        return eventEndpoint.lightshow(eventId, deviceId)
    }

    fun state(eventId: String, deviceId: String): Single<EndpointEvent.StateResponse> {
        return eventEndpoint.state(eventId, deviceId)
    }

    fun start(eventId: String, deviceId: String): Single<Response<Any>> {
        return eventEndpoint.start(eventId, deviceId)
    }
}
