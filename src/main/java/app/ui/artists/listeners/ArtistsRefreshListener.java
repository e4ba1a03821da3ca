/*
 * Swipe-to-refresh handler for the artists screen: each pull calls pullArtists(true) on the
 * fragment's view model.
 */
package app.ui.artists.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pro.maximus.atlas.ui.artists.ArtistsFragment;

public final class
	ArtistsRefreshListener
	implements SwipeRefreshLayout.OnRefreshListener
{
	public final ArtistsFragment fragment;

	public ArtistsRefreshListener(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.getVm().pullArtists(true);
	}
}
