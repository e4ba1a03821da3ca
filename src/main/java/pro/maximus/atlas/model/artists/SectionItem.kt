/*
 * Holds artists grouped under a section name; both fields have defaults.
 */
package pro.maximus.atlas.model.artists

import androidx.annotation.Keep

@Keep
data class SectionItem(val sectionName: String = "", var artists: List<Artist>? = null)
