package app.epoxy

import android.view.ViewGroup
import android.view.ViewStub

/**
 * Holds the position of a view to be removed from a [ViewGroup].
 */
class ViewRemover(@JvmField val viewGroup: ViewGroup, @JvmField val viewStub: ViewStub, @JvmField val index: Int) {
    /**
     * Removes the view at [index] from [viewGroup].
     */
    fun removeViewAtIndex() {
        // getChildAt gives null outside the child range; that becomes an exception instead of a
        // silent skip.
        val inflated = viewGroup.getChildAt(index)

        if (inflated == null) {

            throw IllegalStateException("No view exists at position $index")
        } else {
            viewGroup.removeView(inflated)
        }
    }

}
