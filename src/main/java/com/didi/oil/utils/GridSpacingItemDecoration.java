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
        // Each inner gap gets half the spacing from each neighbour. With spacing 20, adjacent
        // columns give 10 + 10 = 20 between them and 0 at the outer edges.
        int halfSpacing = spacing / 2;

        // item 在边缘时 根据列调整边距
        if (column == 0)
        {
            outRect.left = 0;
            outRect.right = halfSpacing;
        }
        else if (column == spanCount - 1)
        {
            outRect.left = halfSpacing;
            outRect.right = 0;
        }
        else
        {
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        }

        outRect.top = 0;
        outRect.bottom = 0;
    }

}
