/*
 * Click handler that navigates back from the contest screen by popping the navigation back stack
 * of the controller found from the held fragment.
 */
package app.ui.contest.listeners;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import pro.maximus.atlas.ui.contest.ContestFragment;

public final class
	ContestBackClickListener
	implements View.OnClickListener
{
	public final ContestFragment fragment;

	public ContestBackClickListener(ContestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View it)
	{
		FragmentKt.findNavController(fragment).popBackStack();
	}
}
