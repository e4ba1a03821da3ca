/*
 * Forwards a click on a stock row to the controller's onStockSelect with that row's stock. The
 * clicked model must be a StockModel_, and a row whose stock is null is ignored.
 */
package pro.maximus.atlas.ui.stocks

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import pro.maximus.atlas.ui.stocks.model.StockModel_

class StockClickListener<T: EpoxyModel<*>, V>(
    private val controller: StocksController) : OnModelClickListener<T, V> {

    override fun onClick(
        model: T,
        parentView: V,
        clickedView: View,
        position: Int,
    ) {
        (model as StockModel_).stock()?.let {
            controller.onStockSelect(it)
        }
    }
}
