package com.didi.oil.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    /**
     * @param spanCount column num
     * @param spacing   item margin
     */
    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be non-zero, or this divides by zero. NO_POSITION (-1) gives column -1,
        // which falls to the else branch.
        int column = position % spanCount; // item column
        // Each inner gap totals the spacing, split between neighbours so every column gives up
        // about the same width. Gaps between columns are spacing; the outer edges are 0.

        // item 在边缘时 根据列调整边距
        if (column == 0)
        {
            outRect.left = 0;
            outRect.right = spacing - spacing / spanCount;
        }
        else if (column == spanCount - 1)
        {
            outRect.left = (spanCount - 1) * spacing / spanCount;
            outRect.right = 0;
        }
        else
        {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }

        outRect.top = 0;
        outRect.bottom = 0;
    }

}
