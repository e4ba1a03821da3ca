/*
 * Shows one contest screen and offers a check that blocks login-only actions. onCreate restores
 * the shared view model's state, and onViewCreated connects the grid to the controller and
 * observes contestData. A finished crop is then sent to the photo upload screen together with the
 * contest id.
 */
package pro.maximus.atlas.ui.contest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.contest.listeners.ContestBackClickListener
import app.ui.contest.listeners.ContestDataObserver
import app.ui.contest.listeners.ContestFragmentHolder
import app.ui.contest.listeners.ContestRefreshListener
import app.ui.contest.listeners.PhotoClickHandler
import app.ui.contest.listeners.PhotoModeListener
import app.ui.contest.listeners.PhotoOpenHandler
import com.theartofdev.edmodo.cropper.CropImage
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.util.navigateSafe

/**
 * Runs block only for a logged-in user. Otherwise it shows a short toast and returns without
 * running it.
 */
fun Fragment.executeIfUserLoggedIn(block: Runnable) {
    if (!UserRepository.isUserLoggedIn()) {
        Toast.makeText(requireContext(), getString(R.string.this_feature_required_login), Toast.LENGTH_SHORT).show()
        return
    }

    block.run()
}

/**
 * One contest: its header (title, own photo or add-photo button, New/Popular tabs) over a
 * three-column grid of its photos. The contest comes through the activity-shared ContestVM.
 */
class ContestFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of that activity see the same ContestVM.
     */
    val vm: ContestVM by sharedViewModel()

    /**
     * Built once per fragment instance and kept across view re-creation. Each handler gets its own
     * ContestFragmentHolder wrapping this fragment.
     */
    val adapter by lazy {
        ContestController(
            PhotoModeListener(ContestFragmentHolder(this)),
            PhotoClickHandler(ContestFragmentHolder(this)),
            PhotoOpenHandler(ContestFragmentHolder(this))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on re-creation, because a fresh start has no bundle to restore.
        savedInstanceState?.let { vm.onRestoreInstanceState(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_contest).also { rv ->
            rv.adapter = adapter.adapter
            (rv.layoutManager as GridLayoutManager).spanSizeLookup = adapter.spanSizeLookup
        }
        view.findViewById<ImageView>(R.id.btn_back).setOnClickListener(ContestBackClickListener(this))
        view.findViewById<SwipeRefreshLayout>(R.id.contest_refresh).setOnRefreshListener(ContestRefreshListener(this))
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again
        // when a new view is made.
        vm.contestData.observe(viewLifecycleOwner, ContestDataObserver(this))
    }

    override fun onDestroyView() {
        // The controller outlives the view, so its adapter is detached here while requireView
        // still works, before the super call.
        requireView().findViewById<RecyclerView>(R.id.rv_contest).adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vm.onSaveInstanceState(outState)
    }

    /**
     * The cropped photo goes to SendPhotoFragment with this contest's id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores every result except a successful crop.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        val path = CropImage.getActivityResult(data)?.uri?.path ?: return
        // A missing path, or a contest that has not loaded yet, ends here without navigating.
        val contestId = vm.contestData.value?.data?.contest?.id ?: return
        findNavController().navigateSafe(
            R.id.action_contestFragment_to_sendPhotoFragment,
            bundleOf("photo" to path, "contestId" to contestId)
        )
    }
}
