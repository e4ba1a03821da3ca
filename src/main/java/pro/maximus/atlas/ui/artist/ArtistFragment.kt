/*
 * Shows one artist's detail screen: a header with name and poster, and a RecyclerView filled by
 * ArtistContentController from ArtistVM's data. onCreate hands the artist argument to the view
 * model and postpones the shared-element enter transition; onViewCreated sets the transition name,
 * starts the transition, observes the data and attaches the adapter. setUpData pushes each data
 * value into the header, the controller and an error toast, and on save the artist is written back
 * into the arguments so a recreated fragment can initialise the view model again.
 */
package pro.maximus.atlas.ui.artist

import app.ui.artist.listeners.ArtistBackClickListener
import app.ui.artist.listeners.ArtistDataObserver
import app.ui.artist.listeners.ArtistHolder
import app.ui.artist.listeners.ArtistLikeClickListener
import app.ui.artist.listeners.PlaybackControlListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.facebook.drawee.view.SimpleDraweeView
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment
import pro.maximus.atlas.ui.video.VideoActivity
import pro.maximus.atlas.util.ImageHelper

class ArtistFragment : DynamicToolbarFragment() {

    /**
     * Supplied by Koin and scoped to this fragment.
     */
    val artistVM: ArtistVM by viewModel()
    /**
     * Lazy, so it is built on first use and then kept for the fragment's lifetime across view
     * recreations; each of the two listeners gets its own ArtistHolder around this fragment.
     */
    internal val contentController by lazy {
        ArtistContentController(::openYoutube,
                lifecycle,
                PlaybackControlListener(ArtistHolder(this)),
                ArtistLikeClickListener(ArtistHolder(this)))
    }

    /**
     * Starts VideoActivity with the video id under "videoId" and the playback position in seconds
     * under "time", as intent extras built by Anko.
     */
    private fun openYoutube(videoId: String, seconds: Float) {
        startActivity(AnkoInternals.createIntent(requireActivity(), VideoActivity::class.java,
                arrayOf("time" to seconds, "videoId" to videoId)))
    }

    /**
     * The controller always gets the data, even without an artist; the header name and poster are
     * set only when an artist is present.
     */
    fun setUpData(data: ArtistVM.Data) {
        if (data.artist != null) {
            view?.findViewById<TextView>(R.id.tv_artist_name)?.text = data.artist.name
            ImageHelper.loadImage(requireView().findViewById<SimpleDraweeView>(R.id.iv_artist), data.artist.imagePoster)
        }
        contentController.setData(data)
        // A toast is shown only for ERROR or NO_INTERNET; a blank message gives way to a text of
        // the app's own, since a toast can't show without one.
        if (data.songsStatus.status == Resource.Status.ERROR || data.songsStatus.status == Resource.Status.NO_INTERNET) {
            Toast.makeText(requireContext(), data.songsStatus.message.takeUnless { it.isNullOrBlank() }
                ?: getString(if (data.songsStatus.status == Resource.Status.NO_INTERNET) R.string.no_internet else R.string.songs_not_loaded), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an artist argument the view model is not initialised and the transition is not
        // postponed.
        arguments?.getParcelable<Artist>("artist")?.let {
            artistVM.init(it, requireActivity() as MainActivity)
            // Holds the shared-element animation until onViewCreated calls
            // startPostponedEnterTransition.
            postponeEnterTransition()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Shared-element enter transition that moves and resizes the shared view over 350 ms; its
        // listener hides the back button and artist name while it runs.
        TransitionSet()
                .addTransition(ChangeTransform())
                .addTransition(ChangeBounds())
                .apply {
                    duration = 350
                    setSharedElementEnterTransition(this)

                    addListener(object : Transition.TransitionListener {
                        override fun onTransitionEnd(transition: Transition) {
                            view?.findViewById<ImageView>(R.id.btn_artist_back)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.tv_artist_name)?.visibility = View.VISIBLE
                            // The listener removes itself from the set, so it acts only on the
                            // first run.
                            removeListener(this)
                        }

                        override fun onTransitionPause(transition: Transition) {}

                        override fun onTransitionResume(transition: Transition) {
                        }

                        // A cancelled transition must restore both views as well, or they would
                        // stay invisible.
                        override fun onTransitionCancel(transition: Transition) {
                            view?.findViewById<ImageView>(R.id.btn_artist_back)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.tv_artist_name)?.visibility = View.VISIBLE
                            removeListener(this)
                        }

                        override fun onTransitionStart(transition: Transition) {
                            view?.findViewById<ImageView>(R.id.btn_artist_back)?.visibility = View.INVISIBLE
                            view?.findViewById<TextView>(R.id.tv_artist_name)?.visibility = View.INVISIBLE
                        }
                    })
                }

        // The return transition uses the same move and resize over 350 ms but has no listener, so
        // the header views stay visible while going back.
        TransitionSet()
                .addTransition(ChangeTransform())
                .addTransition(ChangeBounds())
                .apply {
                    duration = 350
                    setSharedElementReturnTransition(this)
                }
        return inflater.inflate(R.layout.fragment_artist, container, false)
    }

    override fun onDestroyView() {
        // contentController outlives the view, so its adapter is detached here, before super,
        // rather than left attached to the RecyclerView being destroyed.
        requireView().findViewById<RecyclerView>(R.id.rv_artist_content).adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Prefers the artist the view model currently holds and falls back to the original
        // argument, so onCreate after recreation still finds an artist to initialise with.
        arguments?.putParcelable("artist", artistVM.getData().value?.artist ?: arguments?.getParcelable("artist"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The poster gets the transition name from the arguments, matching the shared element of
        // the screen that opened this fragment, before the postponed transition is started.
        ViewCompat.setTransitionName(requireView().findViewById(R.id.iv_artist), arguments?.getString("transition_name"))
        startPostponedEnterTransition()
        // Observing with viewLifecycleOwner ties the observer to this view, so each recreated view
        // registers a fresh one.
        artistVM.getData().observe(viewLifecycleOwner, ArtistDataObserver(this))
        requireView().findViewById<ImageView>(R.id.btn_artist_back)?.setOnClickListener(ArtistBackClickListener(this))

        requireView().findViewById<RecyclerView>(R.id.rv_artist_content)?.adapter = contentController.adapter
    }

    override fun setUpToolbar(activity: MainActivity) {
        // The screen draws its own back button and name header, so the activity's toolbar is
        // hidden.
        activity.toolbarVisibility(false)
    }

}
