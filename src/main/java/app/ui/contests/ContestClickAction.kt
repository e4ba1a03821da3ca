/*
 * On a contest tap, stores the contest in the fragment's contestVM and navigates to the contest
 * screen, animating the tapped TextView as a shared element.
 */
package app.ui.contests

import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import pro.maximus.atlas.R
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.ui.contests.ContestsFragment
import pro.maximus.atlas.util.navigateSafe

class ContestClickAction(val fragment: ContestsFragment): (TextView, Contest) -> Unit {
    override fun invoke(tv: TextView, contest: Contest) {
        // The contest is set before navigating, so contestVM already holds it when the next screen
        // starts.
        fragment.contestVM.setContest(contest)
        val controller = fragment.findNavController()
        val transitionName = ViewCompat.getTransitionName(tv)
        // The shared-element transition needs a name; without one there is no navigation
        if (transitionName != null) {
            // Arguments and navigation options are null; only the shared-element extras are
            // passed.
            controller.navigateSafe(
                R.id.action_contestsFragment_to_contestFragment,
                null,
                null,
                FragmentNavigatorExtras(
                    tv to transitionName
                )
            )
        }
    }

}
