package app.core.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.weldavel.biz_core.ui.widget.SwipeBackLayout;

/**
 * Sets up swipe back for an activity: initSwipeBack (in onCreate) clears the window background and makes the
 * layout, finishSwipeBack (in onPostCreate, once the content is set) moves the content into it.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSwipeBack() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void finishSwipeBack() {
        swipeBackLayout.attachToActivity(activity);
    }

    /** Full-screen swipe: the gesture is tracked from both side edges, not only the left one. */
    public void setSwipeEnabled(boolean fullScreen) {
        swipeBackLayout.setEdgeTrackingEnabled(fullScreen
                ? SwipeBackLayout.EDGE_LEFT | SwipeBackLayout.EDGE_RIGHT : SwipeBackLayout.EDGE_LEFT);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return swipeBackLayout == null ? null : (T) swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
