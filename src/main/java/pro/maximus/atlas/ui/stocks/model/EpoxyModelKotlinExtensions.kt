/*
 * Creates a StockModel_, runs the builder block on it, then adds it to this controller.
 */
package pro.maximus.atlas.ui.stocks.model

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.stock(modelInitializer: StockModelBuilder.() -> Unit) {
    StockModel_().apply { modelInitializer() }.addTo(this)
}
