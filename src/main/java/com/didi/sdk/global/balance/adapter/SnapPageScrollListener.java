/*
 * Tracks which item a SnapHelper is snapping to while a RecyclerView scrolls, and how far the list
 * still is from that item. On each scroll, onScrolled finds the snap view, fires onPositionChanged
 * when its adapter position changes, and then reports either that item or the one before it
 * through onSnapped. The item reported is chosen by the sign of the remaining snap distance. When
 * scrolling stops, onScrollStateChanged reports the last snap position with zero distance.
 * Subclasses get results by overriding the two empty hooks.
 */
package com.didi.sdk.global.balance.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

@Deprecated
public class SnapPageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * This is the last snapped adapter position. It stays NO_POSITION until onScrolled first finds
     * a snap view, and onScrollStateChanged reads it.
     */
    public int snapPosition = RecyclerView.NO_POSITION;

    @Nullable
    public SnapHelper snapHelper;

    @CallSuper
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // An idle event that comes before any snap view was found is ignored.
        if (snapPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At rest the list counts as exactly on the snapped item, so both the fraction and the
            // pixel distance are 0.
            onSnapped(snapPosition, 0, 0);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Found lazily: a SnapHelper attached to a RecyclerView registers itself as that
        // RecyclerView's OnFlingListener.
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = null;
        int snapIndex = RecyclerView.NO_POSITION;
        if (layoutManager != null && (snapView = snapHelper.findSnapView(layoutManager)) != null) {
            snapIndex = layoutManager.getPosition(snapView);
        }
        if (snapIndex == RecyclerView.NO_POSITION) {
            return;
        }

        // onPositionChanged fires only when the snapped index changes, not on every scroll frame.
        if (snapPosition != snapIndex) {
            snapPosition = snapIndex;
            onPositionChanged(snapIndex);
        }
        int distanceToCenter = 0;
        float dx2;
        // The result is the {x, y} pixel distance still needed to align snapView. Dividing by the
        // view's size turns it into a fraction. For example, a width of 300 and a distance of -60
        // give an offset of -0.2.
        int[] scrollDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        float offset = 0;//偏移结果
        if (scrollDistance != null) {
            if (layoutManager.canScrollHorizontally()) {
                distanceToCenter = scrollDistance[0];
                dx2 = scrollDistance[0];
                offset = dx2 / snapView.getWidth();
            } else {
                distanceToCenter = scrollDistance[1];
                dx2 = scrollDistance[1];
                offset = dx2 / snapView.getHeight();
            }
        }
        // With a zero or negative offset the snap item itself is reported, so -60 px on a 300 px
        // item gives onSnapped(snapIndex, 0.2, 60). A positive offset instead reports the previous
        // item with that item's own distance.
        if (offset <= 0) {
            onSnapped(snapIndex, Math.abs(offset), Math.abs(distanceToCenter));
        } else {
            distanceToCenter = 0;
            offset = 0;
            // leftIndex is -1 when snapIndex is 0.
            int leftIndex = snapIndex - 1;
            View leftView = layoutManager.findViewByPosition(leftIndex);
            // If the left view is not laid out, the array stays {0, 0}, so the report gives 0
            // percent and 0 px.
            int[] leftDistance = new int[2];
            if (leftView != null) {
                leftDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, leftView);
            }

            if (leftDistance != null) {
                if (layoutManager.canScrollHorizontally()) {
                    distanceToCenter = leftDistance[0];
                    // The left item's distance is divided by the snap view's size, not the left
                    // view's.
                    offset = leftDistance[0] / (float) snapView.getWidth();
                } else {
                    distanceToCenter = leftDistance[1];
                    offset = leftDistance[1] / (float) snapView.getHeight();
                }
            }
            onSnapped(leftIndex, Math.abs(offset), Math.abs(distanceToCenter));
        }

    }

    public void onPositionChanged(int snapPosition) {

    }

    /**
     * percentToLeftPosition is a fraction of an item's size and pxToLeftPosition is in pixels.
     * Both are non-negative because the callers pass Math.abs values.
     */
    public void onSnapped(int snapPosition, float percentToLeftPosition, int pxToLeftPosition) {

    }


}
