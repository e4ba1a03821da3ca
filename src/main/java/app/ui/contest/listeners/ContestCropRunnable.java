package app.ui.contest.listeners;

import com.theartofdev.edmodo.cropper.CropImage;

import static pro.maximus.atlas.ConfigKt.CONTEST_PHOTO_SIZE;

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
		// Square crop, at least and scaled to CONTEST_PHOTO_SIZE pixels a side. The result goes to
		// the contest fragment.
		CropImage.activity().setFixAspectRatio(true).setMinCropResultSize(CONTEST_PHOTO_SIZE, CONTEST_PHOTO_SIZE).setRequestedSize(CONTEST_PHOTO_SIZE, CONTEST_PHOTO_SIZE).start(holder.getOwner().fragment.requireContext(), holder.getOwner().fragment);
	}
}
