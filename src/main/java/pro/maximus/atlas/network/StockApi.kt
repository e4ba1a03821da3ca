/*
 * Retrofit interface that fetches the promo list as a Deferred.
 */
package pro.maximus.atlas.network

import kotlinx.coroutines.Deferred

import pro.maximus.atlas.model.Stock

import retrofit2.http.GET

interface StockApi {
    @GET("api/v1/promos")
    fun getStocks(): Deferred<List<Stock>>
}
