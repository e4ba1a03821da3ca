// Part of the bubblenavigation stand-in (not served here): told when another item is chosen.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
