// Stand-in for overscroll-decor (not served here): a list dragged past its end follows the finger
// at a third of the distance and springs back when let go.
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private OverScrollDecoratorHelper() {
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float start = Float.NaN;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean vertical = orientation == ORIENTATION_VERTICAL;
                float position = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        // The drag is measured from the first move, even if the list scrolled
                        // before reaching its end, so the offset jumps when the edge is hit; the
                        // library measures from the edge.
                        if (Float.isNaN(start)) start = position;
                        float delta = position - start;
                        boolean atEdge = vertical
                                ? !recyclerView.canScrollVertically(delta > 0 ? -1 : 1)
                                : !recyclerView.canScrollHorizontally(delta > 0 ? -1 : 1);
                        float offset = atEdge ? delta / 3 : 0f;
                        if (vertical) v.setTranslationY(offset); else v.setTranslationX(offset);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start = Float.NaN;
                        v.animate().translationX(0f).translationY(0f).setDuration(200).start();
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
