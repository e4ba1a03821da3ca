package app.stocks.nav

import pro.maximus.atlas.ui.stocks.StocksFragment

/**
 * Hands the promo list's listeners the fragment they act for.
 */
class StocksFragmentHolder(@JvmField val fragment: StocksFragment)
