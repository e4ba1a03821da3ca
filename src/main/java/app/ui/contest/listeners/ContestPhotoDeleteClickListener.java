/*
 * Click handler that calls deletePhoto on the contest photo fragment's view model; the call takes
 * no argument, so the photo is whichever the view model holds.
 */
package app.ui.contest.listeners;

import android.view.View;

import pro.maximus.atlas.ui.contest.ContestPhotoFragment;

public final class
	ContestPhotoDeleteClickListener
	implements View.OnClickListener
{
	public final ContestPhotoFragment fragment;

	public ContestPhotoDeleteClickListener(ContestPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View it) {
		fragment.getVm().deletePhoto();
	}
}
