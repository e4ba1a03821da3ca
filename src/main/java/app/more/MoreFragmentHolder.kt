package app.more

import pro.maximus.atlas.ui.more.MoreFragment

/**
 * Hands the more screen's listeners the fragment they act for.
 */
class MoreFragmentHolder(@JvmField val fragment: MoreFragment)
