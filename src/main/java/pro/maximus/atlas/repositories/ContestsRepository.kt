/*
 * Fetches contests from the network on every call and saves each result through the DAO. If the
 * fetch fails, it returns the contests stored earlier.
 */
package pro.maximus.atlas.repositories

import pro.maximus.atlas.dao.ContestDao
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.network.ContestApi

class ContestsRepository(private val dao: ContestDao, private val api: ContestApi) {
    private var cachedContests: List<Contest>? = null

    suspend fun getContests(): List<Contest> {
        return try {
            fetchContests()
        } catch (e: Exception) {
            // A null or empty stored list counts as no fallback, so the fetch error is rethrown.
            dao.getContests()?.takeIf { it.isNotEmpty() } ?: throw e
        }
    }

    private suspend fun fetchContests(): List<Contest> {
        val res = api.getContestsAsync().await()
        cachedContests = res
        dao.insert(res)
        return res
    }
}
