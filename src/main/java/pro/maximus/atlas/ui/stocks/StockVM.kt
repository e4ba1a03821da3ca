/*
 * Holds the stock list as a Resource in LiveData. Each getStocks call first publishes a loading
 * state, then replaces it either with the repository result or with the error state built by
 * NetworkErrorHandler.
 */
package pro.maximus.atlas.ui.stocks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.StockRepository
import pro.maximus.atlas.ui.UIViewModel

class StockVM(
    private val repository: StockRepository
) : UIViewModel() {

    private val stocksLiveData = MutableLiveData<Resource<List<Stock>>>()
    val stocks: LiveData<Resource<List<Stock>>> get() = stocksLiveData

    init {
        // The first load passes false, while later calls, such as the swipe refresh in
        // StocksFragment, use the default of true.
        getStocks(false)
    }

    fun getStocks(refresh: Boolean = true) {
        // The loading state keeps the previous data, so a list already on screen stays visible
        // during a refresh.
        stocksLiveData.value = Resource.loading(stocksLiveData.value?.data)
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                val stocks = repository.getStocks(refresh)
                stocksLiveData.value = Resource.success(stocks)
            }catch (e: Exception){
                e.printStackTrace()
                stocksLiveData.value = NetworkErrorHandler.handleError(e, listOf())
            }
        }
    }
}
