package app.ui.artist.listeners;

import android.view.View;

public final class
	ArtistLikeClickListener
	implements View.OnClickListener
{
	public final ArtistHolder holder;

	public ArtistLikeClickListener(ArtistHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View it) {
		// Reaches the view model through the holder's fragment.
		holder.fragment.getArtistVM().likeArtist();
	}
}
