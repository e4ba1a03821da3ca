package app.ui.contest.listeners;

import com.theartofdev.edmodo.cropper.CropImage;

public final class
	ContestCropRunnable
	implements Runnable
{
	public final PhotoClickHandler holder;

	public ContestCropRunnable(PhotoClickHandler holder) {
		this.holder = holder;
	}

	@Override
	public final void run()
	{
		// Square crop, at least and scaled to 1000 by 1000 pixels. The result goes to the contest fragment.
		CropImage.activity().setFixAspectRatio(true).setMinCropResultSize(1000, 1000).setRequestedSize(1000, 1000).start(holder.getOwner().fragment.requireContext(), holder.getOwner().fragment);
	}
}
