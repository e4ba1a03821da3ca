/*
 * Swipe-to-refresh handler for the contest screen: each pull calls reload on the fragment's view
 * model.
 */
package app.ui.contest.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pro.maximus.atlas.ui.contest.ContestFragment;

public final class
	ContestRefreshListener
	implements SwipeRefreshLayout.OnRefreshListener
{
	public final ContestFragment fragment;

	public ContestRefreshListener(ContestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.getVm().reload();
	}
}
