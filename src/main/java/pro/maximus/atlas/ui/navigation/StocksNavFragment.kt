/*
 * Tab container that inflates the stocks navigation layout; pause, resume and back-stack
 * forwarding come from NavFragment.
 */
package pro.maximus.atlas.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pro.maximus.atlas.R

class StocksNavFragment:NavFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_stocks_nav, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
