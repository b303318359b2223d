/*
 * A vertical container of row views that hides the divider on the last row, so separators show
 * only between rows. It adds 1dp of padding at the top and bottom. onFinishInflate hides the last
 * child's divider once the XML children are in place. updateDividers repeats this after row
 * visibility changes, and it ends at the last child that is not gone.
 */
package com.didi.one.prirerex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.diagnosis.util.DimenUtil;

public class SectionListView extends LinearLayout {

    public SectionListView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        int darkEdgeSize = DimenUtil.dpToPx(context, 1.0F);
        setPadding(0, darkEdgeSize, 0, darkEdgeSize);
    }

    /**
     * index is a count, not a position. hideDividerAt(3) hides the divider of child 2. An index of
     * 0 does nothing, and a child with no R.id.divider view is left alone.
     */
    private void hideDividerAt(int index) {
        if (index > 0) {
            View child = getChildAt(index - 1);
            View divider = child.findViewById(R.id.divider);
            if (divider != null) {
                divider.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows every divider again, then hides the one on the last child that is not gone.
     * visibleChildCount holds one past that child's position among all children.
     */
    public void updateDividers() {
        final int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        int visibleChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            // Each child must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout child = (RelativeLayout) getChildAt(i);
            View divider = child.findViewById(R.id.divider);
            if (divider != null) {
                divider.setVisibility(VISIBLE);
            }

            if (child.getVisibility() != GONE) {
                // Example: with children 0 to 3 where child 3 is gone, the loop ends with 3, so
                // child 2 loses its divider. Child 3's divider stays visible, but the child itself
                // is gone.
                visibleChildCount = i + 1;
            }
        }

        hideDividerAt(visibleChildCount);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // At inflation every child counts whatever its visibility, so the last child's divider is
        // hidden even if that child is gone.
        hideDividerAt(getChildCount());
    }
}
