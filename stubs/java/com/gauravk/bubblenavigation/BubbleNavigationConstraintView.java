// Stand-in for bubblenavigation's BubbleNavigationConstraintView (not served here): a bar whose
// children are the items; a click on another item activates it and tells the listener.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationConstraintView extends ConstraintLayout implements View.OnClickListener {
    private int currentActiveItemPosition = 0;
    private BubbleNavigationChangeListener navigationChangeListener;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
            // Only View's activated state marks the active item here, where the library instead
            // toggles its own BubbleToggleView items.
            getChildAt(i).setActivated(i == currentActiveItemPosition);
        }
    }

    public int getCurrentActiveItemPosition() {
        return currentActiveItemPosition;
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        navigationChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (position < 0 || position == currentActiveItemPosition) return;
        getChildAt(currentActiveItemPosition).setActivated(false);
        v.setActivated(true);
        currentActiveItemPosition = position;
        if (navigationChangeListener != null) navigationChangeListener.onNavigationChanged(v, position);
    }
}
