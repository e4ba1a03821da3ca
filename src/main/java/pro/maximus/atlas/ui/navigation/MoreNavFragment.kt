/*
 * Fragment for the More tab that only inflates its navigation layout without attaching it.
 * Destroying its view does nothing beyond the base fragment.
 */
package pro.maximus.atlas.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pro.maximus.atlas.R

class MoreNavFragment : NavFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more_nav, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
