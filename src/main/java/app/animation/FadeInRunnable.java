/*
 * When run, animates a view's alpha from its current value up to fully opaque over 800 ms; the
 * view is held only weakly.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class FadeInRunnable
implements Runnable {
    public final WeakReference<View> viewRef;

    public FadeInRunnable(WeakReference<View> viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public final void run() {
        // If the view has already been collected, the run does nothing.
        View view = this.viewRef.get();
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f});
            animator.setDuration(800L);
            animator.start();
        }
    }
}
