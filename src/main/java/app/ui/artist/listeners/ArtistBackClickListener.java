/*
 * Click handler that navigates back from the artist screen by popping the navigation back stack of
 * the controller found from the held fragment.
 */
package app.ui.artist.listeners;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import pro.maximus.atlas.ui.artist.ArtistFragment;

public final class
	ArtistBackClickListener
	implements View.OnClickListener
{
	public final ArtistFragment fragment;

	public ArtistBackClickListener(ArtistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View it)
	{
		FragmentKt.findNavController(fragment).popBackStack();
	}
}
