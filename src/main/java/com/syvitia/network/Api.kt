package com.syvitia.network

import com.syvitia.network.wrapper.WrapperEvent
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The light-show server. Its address is the system property "syvitia.api_url" when set, else
 * API_URL; it must end with "/".
 */
class Api {
    val event = WrapperEvent(
        Retrofit.Builder()
            .baseUrl(System.getProperty("syvitia.api_url") ?: API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    )

    companion object {
        const val API_URL = "https://lightshow.syvitia.example/"
    }
}
