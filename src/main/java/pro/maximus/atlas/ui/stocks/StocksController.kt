/*
 * Turns a Resource of stocks into Epoxy models: an optional loading row, an optional no-internet
 * row, and then one row per stock whose clicks reach onStockSelect through StockClickListener.
 */
package pro.maximus.atlas.ui.stocks

import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.ui.LoadingModel_
import pro.maximus.atlas.ui.NoInternetConnectionModel_
import pro.maximus.atlas.ui.stocks.model.StockModel_

class StocksController(
    val onStockSelect: (Stock) -> Unit
) : TypedEpoxyController<Resource<out List<Stock>>>() {

    override fun buildModels(res: Resource<out List<Stock>>) {
        // The loading row appears only on a load with no data yet. A refresh that still carries
        // the old list, for example three stocks, shows those three rows and no loading row.
        if (res.status == Resource.Status.LOADING && res.data == null) {
            LoadingModel_().apply {
                id("loading")
            }.addTo(this)
        }else if (res.status == Resource.Status.NO_INTERNET) {
            NoInternetConnectionModel_().apply {
                id("no_internet")
            }.addTo(this)
        }

        // Stock rows are added after either status row, so a NO_INTERNET result that still holds
        // data shows the banner above the list.
        val stocks = res.data ?: emptyList()

        stocks.forEach { stock ->
            StockModel_().apply {
                id(stock.id)
                stock(stock)
                onClick(StockClickListener(this@StocksController))
            }.addTo(this)
        }
    }
}
