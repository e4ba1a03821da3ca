/*
 * Click callback that navigates from the stocks screen to the stock detail screen, passing the
 * Stock under the key stock; bundleOf accepts it only as a Parcelable or Serializable.
 */
package app.stocks.nav

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.util.navigateSafe

class StockClickHandler (
        private val owner: StocksFragmentHolder
): (Stock) -> Unit {
    override fun invoke(stock: Stock) {
        owner.fragment.findNavController().navigateSafe(
                R.id.action_stocksFragment_to_detailStockFragment, bundleOf(
                "stock" to stock
        ))
    }
}
