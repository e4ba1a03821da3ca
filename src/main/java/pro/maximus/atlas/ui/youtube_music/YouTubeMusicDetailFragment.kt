/*
 * Detail screen for one YouTube Music item. It holds back its enter transition until the image,
 * title, description and listen button are bound, then starts it. The shared image moves in and
 * out with a 350 ms transform-and-bounds animation. Its transition name comes from the fragment
 * arguments.
 */
package pro.maximus.atlas.ui.youtube_music

import app.youtube.nav.LinkClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.R
import pro.maximus.atlas.model.YouTubeMusicItem
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment
import pro.maximus.atlas.util.ImageHelper

class YouTubeMusicDetailFragment : DynamicToolbarFragment() {
    override fun setUpToolbar(activity: MainActivity) {
        activity.toolbarVisibility(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Postponed here and resumed at the end of onViewCreated. The shared-element animation
        // then starts only after the views hold their content.
        postponeEnterTransition()
        // apply acts on the TransitionSet that addTransition returns, so the 350 ms duration
        // covers both transitions together.
        sharedElementEnterTransition = TransitionSet()
            .addTransition(ChangeTransform())
            .addTransition(ChangeBounds()).apply {
                duration = 350
            }
        sharedElementReturnTransition = TransitionSet()
            .addTransition(ChangeTransform())
            .addTransition(ChangeBounds()).apply {
                duration = 350
            }
        return inflater.inflate(R.layout.fragment_you_tube_music_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the arguments or the "item" parcelable, nothing is bound. The transition name is
        // still set and the transition still starts below.
        arguments?.let { arguments ->
            arguments.getParcelable<YouTubeMusicItem>("item")?.let { item ->
                requireView().findViewById<SimpleDraweeView>(R.id.iv_content).also {
                    ImageHelper.loadImage(it, item.image.orEmpty())
                }
                requireView().findViewById<TextView>(R.id.tv_title).also {
                    it.text = item.name
                }
                requireView().findViewById<AppCompatTextView>(R.id.tv_description).also {
                    // The description layout is measured off the UI thread using this same view's
                    // text metrics. The view applies the result when it next measures, so long
                    // text does not block binding.
                    it.setTextFuture(
                        PrecomputedTextCompat.getTextFuture(
                            item.description.orEmpty(),
                            TextViewCompat.getTextMetricsParams(requireView().findViewById<AppCompatTextView>(R.id.tv_description)),
                            null
                        )
                    )
                }
                requireView().findViewById<MaterialButton>(R.id.btn_listen).also {
                    it.setOnClickListener(LinkClickListener(this, item))
                }
            }
        }
        // This name has to equal the one given to the tapped image on the list screen, or the
        // image is not matched as a shared element.
        requireView().findViewById<SimpleDraweeView>(R.id.iv_content).also {
            ViewCompat.setTransitionName(it, arguments?.getString("transition_name"))
        }
        // Reached on every path, including when no item was passed. The postponed enter transition
        // is therefore never left waiting.
        startPostponedEnterTransition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
