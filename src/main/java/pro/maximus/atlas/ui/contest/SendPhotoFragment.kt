/*
 * Displays a photo whose local path arrives in the "photo" argument, sends it to a contest and
 * follows the upload on screen. The send button passes that path, the switch state and the
 * "contestId" argument to SendPhotoVM.sendPhoto. The fragment then observes SendPhotoVM.status.
 * LOADING shows the progress animation. SUCCESS hides it, reloads the shared ContestVM and leaves
 * the screen. ERROR hides it and shows the message in a toast.
 */
package pro.maximus.atlas.ui.contest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.suke.widget.SwitchButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment
import pro.maximus.atlas.util.ImageHelper

class SendPhotoFragment : DynamicToolbarFragment() {

    /**
     * Created for this fragment alone, so each visit to the screen gets its own upload status.
     */
    private val vm: SendPhotoVM by viewModel()
    /**
     * Obtained with Koin's sharedViewModel, so it is the activity-scoped instance other fragments
     * of the same activity also use, and reload() acts on their data.
     */
    private val contestVM: ContestVM by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_send_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val photoPath = it.getString("photo")

            photoPath?.let {
                val iv = requireView().findViewById<SimpleDraweeView>(R.id.iv_contest_send_photo)
                ImageHelper.loadImage(iv, "file://$photoPath")
            }
        }


        requireView().findViewById<MaterialButton>(R.id.btn_contest_send_photo).setOnClickListener {
            // Nothing is sent if the arguments or the "photo" entry are absent, while a missing
            // "contestId" is passed on as -1.
            arguments?.let { args ->
                args.getString("photo")?.let { photo ->
                    vm.sendPhoto(
                        photo,
                        requireView().findViewById<SwitchButton>(R.id.sb_contest_show_fb).isChecked,
                        args.getLong("contestId", -1)
                    )
                }
            }
        }

        // Registered with viewLifecycleOwner, so updates reach only the current view and stop when
        // it is destroyed.
        vm.status.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    requireView().findViewById<LottieAnimationView>(R.id.progress).visibility = View.GONE
                    contestVM.reload()
                    // Reload is requested before popping, so the previous screen can pick up the
                    // newly added photo.
                    findNavController().popBackStack()
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<LottieAnimationView>(R.id.progress).visibility = View.GONE
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
                Resource.Status.LOADING -> {
                    requireView().findViewById<LottieAnimationView>(R.id.progress).visibility = View.VISIBLE
                }
                // SendPhotoVM reports failures as ERROR only
                else -> {}
            }
        })


    }

    override fun setUpToolbar(activity: MainActivity) {
        // This screen shows no toolbar.
        activity.toolbarVisibility(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
