package app.core.contract;

import com.weldavel.biz_core.ui.widget.SwipeBackLayout;

/**
 * A screen whose content can be swiped away to go back.
 */
public interface SwipeBackController {
    /** Closes the screen as a completed swipe does. */
    void initSwipeBack();

    void setSwipeBackEnabled(boolean enabled);

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackFullScreen(boolean enabled);
}
