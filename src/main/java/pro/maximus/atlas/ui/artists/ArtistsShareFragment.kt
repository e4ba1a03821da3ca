/*
 * Shows a selectable list of artists and a share button, both driven by ShareVM. Taps on list
 * items go through ArtistShareController to vm.selectArtist, and the view model publishes a
 * ViewState on data. ViewStateObserver then pushes the artists back into the controller, slides
 * the button in or out, and, when the state is done, hands its share text to the system send
 * sheet. The button's click handler is rebuilt from the observer on every state, and the toolbar's
 * back button pops the navigation stack.
 */
package pro.maximus.atlas.ui.artists

import androidx.lifecycle.Observer
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.artists.listeners.ShareButtonListener
import com.google.android.material.button.MaterialButton
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class ArtistsShareFragment : DynamicToolbarFragment() {

    val vm: ShareVM by viewModel()

    /**
     * The controller is built with the fragment, before any view exists, and its item callback
     * reaches vm only when an item is chosen.
     */
    private val artistController = ArtistShareController { vm.selectArtist(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_artists_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.rv_share).also { rv ->
            rv.adapter = artistController.adapter
            // Without a context the gap falls back to 0f, so items get no spacing.
            val gap= context?.resources?.getDimension(R.dimen.artists_section_item_top_margin) ?: 0f
            rv.addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Half the gap goes on each side, so neighbouring items end up a full gap
                    // apart. For example, a 16px gap gives 8px left, 8px right and 16px below, and
                    // toInt truncates, so a 15px gap gives 7px per side.
                    outRect.left=(gap/2).toInt()
                    outRect.right=(gap/2).toInt()
                    outRect.bottom=gap.toInt()
                }
            })
            // Vertical over-scroll, matching the list direction.
            OverScrollDecoratorHelper.setUpOverScroll(rv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
        }


        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, so
        // the requireView calls in onChanged find a view.
        vm.data.observe(viewLifecycleOwner, ViewStateObserver())

    }

    override fun setUpToolbar(activity: MainActivity) {

        setToolbar(R.layout.topbar_share)
        activity.setTopRightImage(R.drawable.bird)

        // back
        toolbar?.findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Shows each state of the share screen: the artists, the share button and, once the image
     * URL came, the send sheet.
     */
    inner class ViewStateObserver : Observer<ShareVM.ViewState> {
        val fragment get() = this@ArtistsShareFragment

        override fun onChanged(state: ShareVM.ViewState) {
            // Each state hands the controller the whole artist list, not a change set.
            artistController.setData(state.artists)
            if (!state.isDoneVisible) {
                // Not done: the button slides 600px below its laid-out position with the default
                // animation.
                requireView().findViewById<MaterialButton>(R.id.btn_artists_share).animate().translationY(600f).start()
            } else {
                requireView().findViewById<MaterialButton>(R.id.btn_artists_share).animate().translationY(0f).apply {
                    interpolator = BounceInterpolator()
                    duration = 700
                }.start()
                // Every emitted state that is marked done and carries share text opens the system
                // send sheet with that text as plain text, once: the text is then dropped, so a
                // state delivered again to a new view does not open it a second time.
                state.share?.let {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, it)
                        type = "text/plain"
                    }
                    startActivity(sendIntent)
                    state.share = null
                }
            }


            // A new ShareButtonListener replaces the previous one on every state, including states
            // that are not done.
            requireView().findViewById<MaterialButton>(R.id.btn_artists_share).setOnClickListener(ShareButtonListener(this))
        }
    }
}
