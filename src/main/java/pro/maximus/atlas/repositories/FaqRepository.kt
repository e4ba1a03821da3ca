/*
 * Serves FAQ entries from an in-memory copy, or else fetches them and saves them through the DAO.
 * If the fetch fails, non-empty stored entries are returned and kept in memory.
 */
package pro.maximus.atlas.repositories

import pro.maximus.atlas.dao.FaqDao
import pro.maximus.atlas.model.Faq
import pro.maximus.atlas.network.FaqApi

class FaqRepository(private val dao: FaqDao, private val api: FaqApi) {
    private var cachedFaq: List<Faq>? = null

    suspend fun getFaq(): List<Faq> {
        return try {
            cachedFaq ?: fetchFaq()
        } catch (e: Exception) {
            dao.getFaq()?.takeIf { it.isNotEmpty() }?.also { cachedFaq = it } ?: throw e
        }
    }

    private suspend fun fetchFaq(): List<Faq> {
        val res = api.getFaqAsync().await()
        cachedFaq = res
        dao.insert(res)
        return res
    }
}
