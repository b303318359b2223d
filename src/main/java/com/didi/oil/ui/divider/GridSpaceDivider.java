/*
 * RecyclerView item decoration that spaces a GridLayoutManager grid evenly and can paint the gaps.
 * getItemOffsets splits the spacing across each row by how many spans lie left of the item, so
 * every inner gap adds up to one full spacing. onDraw repeats the same math for each visible child
 * and fills the resulting strips with a paint colored through getColor. With reverse set, the
 * outer edges also get spacing and each item gets a bottom gap. Other layout managers get only the
 * base class offsets.
 */
package com.didi.oil.ui.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDivider extends AbsSpaceDivider {

    /**
     * 分割线宽度
     */
    public float spacing = 0;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * False keeps the outer left and right edges flush; true gives full spacing at both outer
     * edges plus a bottom gap under each item.
     */
    public boolean reverse;

    public GridSpaceDivider(float spacing) {
        // Passes no color and isColor false, so no Paint is made and nothing is drawn.
        this(spacing, 0, false);
    }

    public GridSpaceDivider(float spacing, int colorValue, boolean isColor) {
        this(spacing, colorValue, false, isColor);
    }

    public GridSpaceDivider(float spacing, int colorValue, boolean reverse, boolean isColor) {
        super(colorValue, isColor);
        // The Paint is created only for a color resource id or a non-transparent raw color.
        // Otherwise onDraw returns early and the gaps stay unpainted.
        if (isColor || colorValue != 0) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (spacing > 0) {
            // Spacing is given in dp and stored in pixels. Zero or negative input leaves it at 0,
            // which gives zero offsets.
            this.spacing = dpToPx(spacing);
        }
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            // Views with no adapter position, such as ones being removed, keep the base offsets.
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
            int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);
            // leftSpans is the span width taken by earlier items in the same row, found by walking
            // back until an item at span index 0. Because spanIndex is not 0, such an item exists
            // before this position.
            int leftSpans = 0;
            if (spanIndex != 0) {
                int leftStepCount = 0;
                while (true) {
                    leftStepCount += 1;
                    int leftPosition = adapterPosition - leftStepCount;
                    leftSpans += spanSizeLookup.getSpanSize(leftPosition);
                    int leftSpanIndex = spanSizeLookup.getSpanIndex(leftPosition, spanCount);
                    if (leftSpanIndex == 0) {
                        break;
                    }
                }
            }
            // Example with 3 spans, 12 px spacing and one span per item. In normal mode, span
            // index 0 gets left 0 and right 8, index 1 gets 4 and 4, and index 2 gets 8 and 0. So
            // each inner gap is 8+4=12 and the outer edges are 0. In reverse mode the same items
            // get 12/4, 8/8 and 4/12.
            if (reverse) {
                outRect.left = Math.round(spacing - leftSpans * spacing / spanCount);
                outRect.right = Math.round((leftSpans + spanSize) * spacing / spanCount);
                outRect.bottom = Math.round(spacing);
            } else {
                outRect.left = Math.round(leftSpans * spacing / spanCount);
                outRect.right = Math.round(spacing - (leftSpans + spanSize) * spacing / spanCount);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // With no Paint or no adapter, nothing is painted. The color is fetched through getColor
        // on every draw pass.
        if (paint == null || parent.getAdapter() == null) {
            return;
        } else {
            paint.setColor(getColor(parent.getContext()));
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int adapterPosition = parent.getChildAdapterPosition(child);
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                ViewGroup.MarginLayoutParams layoutParams =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // The child's bounds are widened by its margins, so the strips start outside any
                // margin.
                float left = child.getLeft() - layoutParams.leftMargin;
                float top = child.getTop() - layoutParams.topMargin;
                float right = child.getRight() + layoutParams.rightMargin;
                float bottom = child.getBottom() + layoutParams.bottomMargin;
                int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);

                int leftSpans = 0;
                if (spanIndex != 0) {
                    int leftStepCount = 0;
                    while (true) {
                        leftStepCount += 1;
                        int leftPosition = adapterPosition - leftStepCount;
                        leftSpans += spanSizeLookup.getSpanSize(leftPosition);
                        int leftSpanIndex = spanSizeLookup.getSpanIndex(leftPosition, spanCount);
                        if (leftSpanIndex == 0) {
                            break;
                        }
                    }
                }

                float newLeft;
                float newRight;
                float newBottom;
                // Reproduces the offsets from getItemOffsets so the strips cover exactly the gaps.
                // In normal mode newBottom equals bottom, so no bottom strip is drawn.
                if (reverse) {
                    newLeft = left - Math.round(spacing - leftSpans * spacing / spanCount);
                    newRight = right + Math.round((leftSpans + spanSize) * spacing / spanCount);
                    newBottom = bottom + Math.round(spacing);
                } else {
                    newLeft = left - Math.round(leftSpans * spacing / spanCount);
                    newRight = right + Math.round(spacing - (leftSpans + spanSize) * spacing / spanCount);
                    newBottom = bottom;
                }
                // A strip is drawn only where its offset is non-zero; for example, a span-index-0
                // item in normal mode gets no left strip.
                if (left != newLeft) {
                    canvas.drawRect(newLeft, top, left, bottom, paint); //左
                }
                if (top != top) {
                    canvas.drawRect(left, top, newRight, top, paint); //上
                }
                if (right != newRight) {
                    canvas.drawRect(right, top, newRight, newBottom, paint); //右
                }
                if (bottom != newBottom) {
                    canvas.drawRect(newLeft, bottom, right, newBottom, paint); //下
                }
            }
        }
    }
}
