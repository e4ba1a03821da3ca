/*
 * Shows the scheme image in a zoomable view. The layout is inflated first, then onViewCreated sets
 * a progress-bar placeholder and a 10x zoom limit on the view. It then observes the view model's
 * state and loads the image each time a scheme URL is present. The toolbar is hidden while this
 * screen is set up.
 */
package pro.maximus.atlas.ui.scheme

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.facebook.drawee.drawable.ProgressBarDrawable
import me.relex.photodraweeview.PhotoDraweeView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

/**
 * Show scheme.
 */
class SchemeFragment : DynamicToolbarFragment() {

    /**
     * Resolved through Koin on first access, which happens in onViewCreated.
     */
    private val vm by lazy { getViewModel<SchemeVM>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scheme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<PhotoDraweeView>(R.id.zoom)
            .hierarchy.setProgressBarImage(ProgressBarDrawable())
        requireView().findViewById<PhotoDraweeView>(R.id.zoom).maximumScale = 10f
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed.
        vm.data.observe(viewLifecycleOwner, Observer {
            val view = requireView().findViewById<PhotoDraweeView>(R.id.zoom)
            // A null URL, as in the initial loading state, leaves the current image in place.
            it.schemeUrl?.let { url -> view.setPhotoUri(Uri.parse(url)) }
        })
    }

    override fun setUpToolbar(activity: MainActivity) {
        activity.toolbarVisibility(false)
    }
}
