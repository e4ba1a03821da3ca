package app.ui.artist.listeners

import pro.maximus.atlas.ui.artist.ArtistFragment

/**
 * Hands the artist screen's listeners the fragment they act for.
 */
class ArtistHolder(@JvmField val fragment: ArtistFragment)
