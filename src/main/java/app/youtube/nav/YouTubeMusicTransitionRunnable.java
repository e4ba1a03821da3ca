/*
 * When run, starts the music fragment's postponed enter transition; posting this runnable defers
 * that start until it executes.
 */
package app.youtube.nav;

import pro.maximus.atlas.ui.youtube_music.YouTubeMusicFragment;

public final class YouTubeMusicTransitionRunnable
implements Runnable {
    public final YouTubeMusicFragment fragment;

    public YouTubeMusicTransitionRunnable(YouTubeMusicFragment youTubeMusicFragment) {
        this.fragment = youTubeMusicFragment;
    }

    @Override
    public final void run() {
        this.fragment.startPostponedEnterTransition();
    }
}
