package pro.maximus.atlas.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.maximus.atlas.dao.StockDao
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.network.StockApi

class StockRepository(private val api: StockApi, private val dao: StockDao) {
    private var cachedStocks: List<Stock>? = null

    /**
     * Memory first unless refresh is asked for, then the network; when the network fails the
     * stored rows are used, and the error propagates when there are none. Runs on the IO
     * dispatcher, so it may be called from the main thread.
     */
    suspend fun getStocks(refresh: Boolean): List<Stock> = withContext(Dispatchers.IO) {
        try {
            cachedStocks?.takeUnless { refresh } ?: fetchStocks()
        } catch (e: Exception) {
            dao.getStocks().takeIf { it.isNotEmpty() }?.also { cachedStocks = it } ?: throw e
        }
    }

    private suspend fun fetchStocks(): List<Stock> {
        val res = api.getStocks().await()
        cachedStocks = res
        // The table mirrors the last list, so promos that were removed don't come back offline.
        dao.deleteAll()
        dao.insert(res)
        return res
    }
}
