package pro.maximus.atlas.ui.contest

import android.widget.Toast
import androidx.fragment.app.Fragment
import pro.maximus.atlas.R
import pro.maximus.atlas.repositories.UserRepository

/**
 * Runs block only for a logged-in user; otherwise it shows a short login-required toast and
 * returns.
 */
fun Fragment.executeIfUserLoggedIn(block: Runnable) {
    if (!UserRepository.isUserLoggedIn()) {
        Toast.makeText(requireContext(), getString(R.string.this_feature_required_login), Toast.LENGTH_SHORT).show()
        return
    }

    block.run()
}
