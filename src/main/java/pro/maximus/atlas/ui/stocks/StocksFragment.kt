/*
 * Shows the stock list. StockVM's LiveData is observed, and each Resource is passed to
 * StocksController, whose adapter backs the rv_stocks recycler view. A swipe on the refresh layout
 * asks the view model to reload, and the refresh indicator stops once a non-loading state arrives.
 * Taps on a stock go through StockClickHandler wrapping this fragment, and setUpToolbar installs
 * the same stocks top bar and light-show button as the detail screen.
 */
package pro.maximus.atlas.ui.stocks

import app.stocks.nav.StocksFragmentHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.stocks.nav.StockClickHandler
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.light_show.LightShowActivity
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class StocksFragment : DynamicToolbarFragment() {

    private val vm: StockVM by viewModel()
    /**
     * Created once per fragment instance and kept across view recreation, so the controller and
     * its adapter outlive any single view.
     */
    private val controller by lazy {
        StocksController(
            StockClickHandler(StocksFragmentHolder(this))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stocks, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter ends this view's hold on the controller's adapter, which lives on
        // with the fragment.
        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_stocks).adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.stock_background_color)
            )
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            vm.getStocks()
        }

        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_stocks).adapter =
            controller.adapter

        vm.stocks.observe(viewLifecycleOwner) {
            // A LOADING emission leaves the indicator as it is; any other status hides it.
            if (it.status != Resource.Status.LOADING) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            }
            controller.setData(it)
        }
    }

    override fun setUpToolbar(activity: MainActivity) {
        setToolbar(R.layout.main_topbar_stocks)

        activity.setTopRightImage(R.drawable.bird_stocks)

        toolbar?.apply {
            findViewById<MaterialButton>(R.id.btn_top_bar_light_show)?.setOnClickListener {
                requireContext().startActivity<LightShowActivity>()
            }
        }
    }
}
