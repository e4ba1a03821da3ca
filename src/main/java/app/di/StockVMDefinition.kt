/*
 * Creates a StockVM whose sole dependency is the StockRepository resolved from Koin.
 */
package app.di

import org.koin.core.definition.Definition
import pro.maximus.atlas.repositories.StockRepository
import pro.maximus.atlas.ui.stocks.StockVM

object StockVMDefinition {
    val instance: Definition<StockVM> = { get<StockRepository>().run { StockVM(this) } }
}
