/*
 * Fragment for the artists tab that only inflates its navigation layout, leaving the fragment
 * manager to attach it. Tearing down its view does nothing beyond the base fragment.
 */
package pro.maximus.atlas.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pro.maximus.atlas.R

class ArtistsNavFragment : NavFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_artists_nav, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
