/*
 * Looks for info entries in memory first, then in non-empty DAO rows, and only then on the
 * network. Whichever source answers fills the in-memory copy for later calls.
 */
package pro.maximus.atlas.repositories

import pro.maximus.atlas.dao.InfoDao
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.network.InfoApi

class InfoRepository(private val dao: InfoDao, private val api: InfoApi) {
    private var cachedInfo: List<Info>? = null

    suspend fun getInfo(): List<Info> {
        return try {
            cachedInfo ?: getInfoFromDb() ?: fetchInfo()
        } catch (e: Exception) {
            // If the database read or the fetch threw, the database is tried again; a null or
            // empty result rethrows the error.
            getInfoFromDb() ?: throw e
        }
    }

    private fun getInfoFromDb(): List<Info>? {
        return dao.getInfo()?.takeIf { it.isNotEmpty() }?.also { cachedInfo = it }
    }

    private suspend fun fetchInfo(): List<Info> {
        val res = api.getInfoAsync().await()
        cachedInfo = res
        dao.insert(res)
        return res
    }
}
