package app.ui.artists.listeners

import pro.maximus.atlas.ui.artists.ArtistsFragment

/**
 * Hands the artist grid's listeners the fragment they act for.
 */
class ArtistsFragmentHolder(@JvmField val fragment: ArtistsFragment)
