package app.ui.contest.listeners

import pro.maximus.atlas.ui.contest.ContestFragment

/**
 * Hands the contest grid's listeners the fragment they act for.
 */
class ContestFragmentHolder(@JvmField val fragment: ContestFragment)
