/*
 * Lets a host toggle swipe and drag, expose its SwipeBackLayout, and learn when a swipe starts.
 */
package e.g.q.c.swipeback;

import com.weldavel.biz_core.ui.widget.SwipeBackLayout;

public interface SwipeBackCallback {
    void setSwipeEnabled(boolean z);

    SwipeBackLayout getSwipeBackLayout();

    void setDragEnabled(boolean z);

    void onSwipeStart();
}
