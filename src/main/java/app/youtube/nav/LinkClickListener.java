/*
 * On click, opens the item's link with whichever app handles a view intent for that URI, started
 * from the detail fragment.
 */
package app.youtube.nav;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pro.maximus.atlas.model.YouTubeMusicItem;
import pro.maximus.atlas.ui.youtube_music.YouTubeMusicDetailFragment;

public final class LinkClickListener
implements View.OnClickListener {
    public final YouTubeMusicDetailFragment fragment;
    public final YouTubeMusicItem item;

    public LinkClickListener(YouTubeMusicDetailFragment youTubeMusicDetailFragment, YouTubeMusicItem youTubeMusicItem) {
        this.fragment = youTubeMusicDetailFragment;
        this.item = youTubeMusicItem;
    }

    @Override
    public final void onClick(View view) {
        // The link is read and parsed at click time, not at construction, so the item's current
        // value is used.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.item.getLink()));
        this.fragment.startActivity(intent);
    }
}
