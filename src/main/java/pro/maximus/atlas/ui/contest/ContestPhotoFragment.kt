/*
 * Displays one contest photo and reacts to changes to it and to the outcome of an action. The
 * photo comes from the "photo" argument on first creation and from vm's saved state afterwards. An
 * observer of vm.photo fills in the image, author, like count and like state. It shows delete only
 * to the current user and rebinds share to the latest photo. Like and delete go to listener
 * objects. A SUCCESS on vm.result reloads the shared ContestVM and goes back; an ERROR shows its
 * message in a toast.
 */
package pro.maximus.atlas.ui.contest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.contest.listeners.ContestPhotoDeleteClickListener
import app.ui.contest.listeners.ContestPhotoShareClickListener
import app.ui.contest.listeners.LikeClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.util.ImageHelper

/**
 * One contest photo with its likes; its author can delete it, anyone signed in can like it, and
 * share opens the author's link.
 */
class ContestPhotoFragment : Fragment() {

    val vm: ContestPhotoVM by viewModel()

    /**
     * Shared with the activity, so a deletion reloads the grid this screen returns to.
     */
    private val contestVM: ContestVM by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes priority over the argument, so a photo that changed since the screen
        // opened is not reset to the one it was opened with.
        if (savedInstanceState != null) {
            vm.onRestoreInstanceState(savedInstanceState)
        } else {
            // Without arguments, or without a Photo under that key, nothing is set and the photo
            // observer never runs.
            arguments?.getParcelable<Photo>("photo")?.let { vm.photo.value = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contest_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.btn_back).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<ImageView>(R.id.iv_contest_photo_like).setOnClickListener(LikeClickListener(this))
        view.findViewById<MaterialButton>(R.id.btn_contest_photo_delete).setOnClickListener(ContestPhotoDeleteClickListener(this))
        // Runs again for each new photo value, for example after a like, so every field below is
        // refreshed together from the same photo.
        vm.photo.observe(viewLifecycleOwner, Observer { photo ->
            ImageHelper.loadImage(view.findViewById<SimpleDraweeView>(R.id.iv_contest_photo), photo.image)
            view.findViewById<TextView>(R.id.tv_contest_photo_author).text = photo.userName
            view.findViewById<TextView>(R.id.tv_contest_photo_like_count).text = photo.likes.toString()
            view.findViewById<ImageView>(R.id.iv_contest_photo_like).isSelected = photo.liked
            view.findViewById<MaterialButton>(R.id.btn_contest_photo_delete).visibility =
                if (vm.isCurrentUser(photo)) View.VISIBLE else View.GONE
            // A new share listener is created on each update so it holds the current photo rather
            // than the first one.
            view.findViewById<MaterialButton>(R.id.btn_contest_photo_share)
                .setOnClickListener(ContestPhotoShareClickListener(this, photo))
        })
        vm.result.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The reload is requested before popBackStack, so the grid that is returned to
                    // fetches fresh data.
                    contestVM.reload()
                    findNavController().popBackStack()
                }
                Resource.Status.ERROR -> Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so vm writes its state into the same bundle that onCreate later passes
        // to onRestoreInstanceState.
        vm.onSaveInstanceState(outState)
    }
}
