/*
 * Shows the artist sections in a grid and passes user actions to ArtistsVM. The controller is
 * scoped to the fragment and supplies both the RecyclerView's adapter and its span sizes. An
 * observer of vm.getSections() passes each result to a listener object. Refresh, share, open and
 * favourite actions also go to listener objects that receive this fragment. The toolbar adds a
 * search field, which calls vm.search on the keyboard's search action, and a favourite icon, which
 * toggles favourite mode.
 */
package pro.maximus.atlas.ui.artists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.artists.listeners.ArtistFavoriteAction
import app.ui.artists.listeners.ArtistsFragmentHolder
import app.ui.artists.listeners.ArtistsPostponedRunnable
import app.ui.artists.listeners.ArtistsRefreshListener
import app.ui.artists.listeners.ArtistsResourceObserver
import app.ui.artists.listeners.OpenArtistAction
import app.ui.artists.listeners.ShareNavigationListener
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

/**
 * The artists tab: headliners and line-up, or the favourites, in a two-column grid.
 */
class ArtistsFragment : DynamicToolbarFragment() {

    val vm: ArtistsVM by viewModel()

    /**
     * Lazy and fragment-scoped, so the controller survives view recreation and keeps its models.
     */
    val adapter by lazy {
        // Built once for each fragment instance, and each of the two actions wraps this fragment
        // in its own ArtistsFragmentHolder.
        ArtistSectionController(OpenArtistAction(ArtistsFragmentHolder(this)), ArtistFavoriteAction(ArtistsFragmentHolder(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Held until the grid's first posted frame, so a return transition finds its image.
        postponeEnterTransition()
        return inflater.inflate(R.layout.fragment_artists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_artists).also { rv ->
            rv.adapter = adapter.adapter
            (rv.layoutManager as GridLayoutManager).spanSizeLookup = adapter.spanSizeLookup
            rv.post(ArtistsPostponedRunnable(this))
        }
        view.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(ArtistsRefreshListener(this))
        view.findViewById<MaterialButton>(R.id.btn_artists_share).setOnClickListener(ShareNavigationListener(this))
        // Observing with viewLifecycleOwner ends this observer with the view, so a recreated view
        // registers exactly one new observer.
        vm.getSections().observe(viewLifecycleOwner, ArtistsResourceObserver(this))
    }

    override fun onDestroyView() {
        // The controller outlives the view, so its adapter is detached from the old grid.
        requireView().findViewById<RecyclerView>(R.id.rv_artists).adapter = null
        super.onDestroyView()
    }

    override fun setUpToolbar(activity: MainActivity) {
        activity.setTopRightImage(R.drawable.bird)
        setToolbar(R.layout.topbar_artists)
        // The handler reports the action as handled only for IME_ACTION_SEARCH, so other editor
        // actions keep their default behaviour.
        toolbar?.findViewById<EditText>(R.id.et_artists_search)?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) vm.search(textView.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        toolbar?.findViewById<ImageView>(R.id.iv_top_bar_favorite)?.apply {
            // The icon starts from the VM's mode, so a toolbar that is set up again matches the
            // list that is still shown.
            isSelected = vm.isFavMode()
            setOnClickListener {
                // The view's state is flipped first and then passed on, which keeps icon and VM in
                // step: for example, unselected becomes selected and setFavoriteMode(true)
                // follows.
                it.isSelected = !it.isSelected
                vm.setFavoriteMode(it.isSelected)
            }
        }
    }
}
