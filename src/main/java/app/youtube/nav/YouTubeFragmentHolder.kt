package app.youtube.nav

import pro.maximus.atlas.ui.youtube_music.YouTubeMusicFragment

/**
 * Hands the YouTube music list's listeners the fragment they act for.
 */
class YouTubeFragmentHolder(@JvmField val fragment: YouTubeMusicFragment)
