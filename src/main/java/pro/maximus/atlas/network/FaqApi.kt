/*
 * Retrofit interface that fetches the FAQ list as a Deferred.
 */
package pro.maximus.atlas.network

import kotlinx.coroutines.Deferred

import pro.maximus.atlas.model.Faq

import retrofit2.http.GET

interface FaqApi {
    @GET("api/v1/faqs")
    fun getFaqAsync(): Deferred<List<Faq>>
}
