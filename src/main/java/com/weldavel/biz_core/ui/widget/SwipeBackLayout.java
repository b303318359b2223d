/*
 * Lets the user drag an activity's content sideways from the tracked edge and close the activity
 * with that gesture. attachToActivity moves the window's first decor child into this layout, and
 * it must run before any drag can be captured. ViewDragHelper turns touches into content movement,
 * and DragCallback keeps the latest left offset in contentLeft. onViewReleased reads that offset
 * to settle the content either out or back, and computeScroll drives the settle animation. The
 * activity finishes once the content is a full width off.
 */
package com.weldavel.biz_core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content and lets the user drag it away from the tracked edge; dragged past a third of its
 * width (or flung), the content slides out and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These reuse ViewDragHelper's edge flags, so the values pass straight to
     * dragHelper.setEdgeTrackingEnabled.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    /**
     * For example, with a 900 px wide layout, a release more than 300 px in finishes the activity.
     */
    private static final float FINISH_FRACTION = 1f / 3;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    /**
     * Stays null until attachToActivity succeeds, and tryCaptureView compares against it, so no
     * drag starts before then.
     */
    private View content;
    private boolean enabled = true;
    private int edgeFlags = EDGE_LEFT;
    /**
     * Holds the last left offset reported while dragging: 0 to width for EDGE_LEFT, and -width to
     * 0 for EDGE_RIGHT.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A null child, or this layout already in place (a second call), leaves the hierarchy
        // unchanged, but the activity is still recorded.
        if (decorChild == null || decorChild == this) {
            return;
        }
        // A view can have only one parent, so the child is removed from the decor before it is
        // added here. Then this layout takes its place.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /**
     * The flags also choose the clamp and settle direction. The clamp and onViewReleased test
     * EDGE_LEFT first, while startSwipe tests EDGE_RIGHT first.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Only gates touch handling. startSwipe still works while the gesture is off.
     */
    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public boolean isGestureEnabled() {
        return enabled;
    }

    /** Slides the content out towards the tracked edge and finishes the activity, as a completed swipe does. */
    public void startSwipe() {
        if (content == null) {
            finishActivity();
            return;
        }
        // The target is one full width toward the tracked side, the same offset a completed drag
        // settles at.
        int left = (edgeFlags & EDGE_RIGHT) != 0 ? -getWidth() : getWidth();
        // smoothSlideViewTo returns false when there is nothing to animate, so the activity is
        // finished at once. Otherwise computeScroll carries the slide on frame by frame.
        if (dragHelper.smoothSlideViewTo(content, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            finishActivity();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming to this layout while it is enabled.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Requests another frame while settling. When settling ends, the activity finishes only if
        // the content sits a full width off. A settle back to 0 does not finish it, and the width
        // check keeps a zero-width layout from finishing.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (content != null && getWidth() > 0 && Math.abs(contentLeft) >= getWidth()) {
            finishActivity();
        }
    }

    private void finishActivity() {
        // computeScroll can reach this more than once after a settle, so an activity that is
        // already finishing is left alone. The zero transition avoids a second animation after the
        // slide.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the moved content can be captured, and only by a pointer that first touched a
            // tracked edge.
            return child == content && (dragHelper.isEdgeTouched(edgeFlags, pointerId));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper treat horizontal movement as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if ((edgeFlags & EDGE_LEFT) != 0) {
                return Math.min(getWidth(), Math.max(0, left));
            }
            return Math.max(-getWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            boolean left = (edgeFlags & EDGE_LEFT) != 0;
            // A fling toward the exit always counts. Otherwise the offset must pass a third of the
            // width. For example, width 900 and contentLeft 350 settles out at 900 even with a
            // slight fling back.
            boolean out = left ? (xvel > 0 || contentLeft > width * FINISH_FRACTION) : (xvel < 0 || -contentLeft > width * FINISH_FRACTION);
            // The settle is only started here. invalidate triggers computeScroll, which animates
            // it and finishes the activity.
            dragHelper.settleCapturedViewAt(out ? (left ? width : -width) : 0, 0);
            invalidate();
        }
    }
}
