package app.ui.contest.listeners

import pro.maximus.atlas.ui.contest.ContestFragment

/**
 * Hands the contest grid's listeners the fragment they act for.
 */
class ContestFragment2(@JvmField val fragment: ContestFragment)
