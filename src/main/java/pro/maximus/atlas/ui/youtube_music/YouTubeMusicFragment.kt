/*
 * List screen for YouTube Music items. Data is fetched once when the fragment is created and
 * delivered through observed view-model state. That state drives a loading animation and the Epoxy
 * controller that builds the list. The enter transition is postponed in onCreateView, and a
 * runnable is queued on the list after it gets its controller. The adapter is detached when the
 * view is destroyed.
 */
package pro.maximus.atlas.ui.youtube_music

import app.youtube.nav.YouTubeFragmentHolder
import app.youtube.nav.YouTubeItemClickHandler
import app.youtube.nav.YouTubeMusicTransitionRunnable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class YouTubeMusicFragment : DynamicToolbarFragment() {
    /**
     * Both properties are lazy and tied to the fragment, not the view, so they survive when the
     * view is torn down and rebuilt.
     */
    private val vm: YouTubeMusicVM by lazy {
        getViewModel<YouTubeMusicVM>()
    }
    private val controller by lazy {
        YouTubeMusicController(YouTubeItemClickHandler(YouTubeFragmentHolder(this)))
    }

    override fun setUpToolbar(activity: MainActivity) {
        activity.setTopRightImage(R.drawable.more_top)
        setToolbar(R.layout.topbar_logo)
        toolbar?.let { toolbar ->
            toolbar.findViewById<ImageView>(R.id.iv_top_bar_logo).also {
                it.setImageResource(R.drawable.ic_youtube_music_logo)
            }
            toolbar.findViewById<ImageView>(R.id.btn_back).also {
                it.setOnClickListener {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, not onViewCreated, so returning from the detail screen rebuilds the
        // view without fetching again.
        vm.fetchData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        postponeEnterTransition()
        return inflater.inflate(R.layout.fragment_you_tube_music, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_content).also {
            // The controller outlives the view, so the adapter is removed to free the old
            // RecyclerView from it.
            it.adapter = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_content).also {
            it.setController(controller)
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.rv_content).also {
            // Queued only after setController, so the runnable runs once the list has its
            // controller.
            it.post(YouTubeMusicTransitionRunnable(this))
        }
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed. The
        // progress animation shows only while the status is LOADING. For example, a SUCCESS state
        // hides it and passes its list to the controller.
        vm.getState().observe(viewLifecycleOwner, Observer { state ->
            requireView().findViewById<LottieAnimationView>(R.id.progress).also {
                it.visibility = if (state.data.status == Resource.Status.LOADING)
                    View.VISIBLE
                else
                    View.GONE
            }
            controller.setData(state.data.data)
        })
    }
}
