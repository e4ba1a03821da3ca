/*
 * Runnable that starts the artists fragment's postponed enter transition when it runs, so the
 * start can be posted for later.
 */
package app.ui.artists.listeners;

import pro.maximus.atlas.ui.artists.ArtistsFragment;

public final class
	ArtistsPostponedRunnable
	implements Runnable
{
	public final ArtistsFragment fragment;

	public ArtistsPostponedRunnable(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.startPostponedEnterTransition();
	}
}
