/*
 * On click, opens the photo's user link from getUserFbLink with an ACTION_VIEW intent started from
 * the contest photo fragment.
 */
package app.ui.contest.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.text.StringsKt;

import pro.maximus.atlas.model.contests.Photo;
import pro.maximus.atlas.ui.contest.ContestPhotoFragment;

public final class
	ContestPhotoShareClickListener
	implements View.OnClickListener
{
	public final ContestPhotoFragment fragment;
	public final Photo photo;

	public ContestPhotoShareClickListener(ContestPhotoFragment fragment, Photo photo) {
		this.fragment = fragment;
		this.photo = photo;
	}

	@Override
	public final void onClick(View it)
	{
		// Any exception, such as no installed activity able to handle the link, is swallowed, so a
		// click cannot crash the screen.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String url = photo.getUserFbLink();
			String link;
				// An empty or whitespace-only link becomes null, so nothing is started.
				if (!StringsKt.isBlank(url)) {
					link = url;
				} else {
					link = null;
				}

			if (link != null) {
				intent.setData(Uri.parse(link));
				fragment.startActivity(intent);
			}
		} catch (Exception ignored) {
		}
	}
}
