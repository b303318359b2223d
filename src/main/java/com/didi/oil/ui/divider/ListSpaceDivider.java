/*
 * Adds fixed gaps between the items of a linear RecyclerView and, when a color is given, paints
 * those gaps. getItemOffsets reserves dividerSize pixels below each item (horizontal true) or to
 * its right (horizontal false). onDraw then paints a rectangle into that same space with
 * drawHorizontal or drawVertical, inset by the start and end paddings. All sizes arrive in dp and
 * are converted to pixels once, in the constructor. Setting drawLastItem to false leaves the last
 * adapter item with no gap and no rectangle.
 */
package com.didi.oil.ui.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 适用于LinearLayoutManager的Divider间距部分.
 */
public class ListSpaceDivider extends AbsSpaceDivider {

    /**
     * 色值对应的画笔.
     */
    public Paint paint;
    /**
     * 分割线长度.
     */
    public int dividerSize = 0;
    /**
     * 水平开始间距.
     */
    public int startPadding = 0;
    /**
     * 水平结束间距.
     */
    public int endPadding = 0;
    /**
     * RecyclerView的方向.
     */
    public boolean horizontal = true;

    /**
     * 是否绘制最后一条数据Divider.
     */
    public boolean drawLastItem = true;

    /**
     * 默认构建仅有间距、不绘制颜色的Divider.
     */
    public ListSpaceDivider() {
        // Color value 0 equals Color.TRANSPARENT and isColor is false, so no Paint is created and
        // onDraw returns at once: the result is a 0.5dp gap with nothing drawn.
        this(0.5, 0, false);
    }

    /**
     * 以色值和分割线长度构建Divider.
     *
     * @param dividerDp  分割线长度.
     * @param colorValue 色值.
     * @param isColor    是否为资源Id，否则为颜色值
     */
    public ListSpaceDivider(double dividerDp,
                            int colorValue,
                            boolean isColor) {
        // Delegates with horizontal set to true, which puts the gaps below each item.
        this(dividerDp, colorValue, true, isColor);
    }

    /**
     * 以色值和分割线长度构建Divider.
     *
     * @param dividerDp  分割线长度.
     * @param colorValue 色值.
     * @param horizontal 构建水平方向还是竖直方向.
     * @param isColor    是否为资源Id，否则为颜色值
     */
    public ListSpaceDivider(double dividerDp,
                            int colorValue,
                            boolean horizontal, boolean isColor) {
        this(dividerDp, colorValue, 0f, horizontal, isColor);
    }

    /**
     * 以色值,padding和分割线长度构建Divider.
     *
     * @param dividerDp  分割线长度.
     * @param colorValue 色值或色值资源Id.
     * @param padding    水平方向的Padding.
     * @param horizontal 构建水平方向还是竖直方向.
     * @param isColor    用于判断颜色值是色值或资源ID.
     */
    public ListSpaceDivider(double dividerDp,
                            int colorValue,
                            float padding,
                            boolean horizontal, boolean isColor) {
        this(dividerDp, colorValue, padding, padding, horizontal, true, isColor);
    }

    /**
     * 以色值,padding,分割线长度和是否绘制最后一个分割线构建Divider.
     *
     * @param dividerDp      分割线长度.
     * @param colorValue     色值或色值资源Id.
     * @param startPadding   开始部分padding.
     * @param endPadding     结束部分padding.
     * @param horizontal     构建水平方向还是竖直方向.
     * @param drawLastDivder 是否绘制最后一个分割线.
     * @param isColor        用于判断颜色值是色值或资源ID.
     */
    public ListSpaceDivider(double dividerDp, int colorValue,
                            float startPadding, float endPadding,
                            boolean horizontal,
                            boolean drawLastDivder,
                            boolean isColor) {
        super(colorValue, isColor);
        this.dividerSize = dpToPx((float) dividerDp);
        // A Paint is created only for a resource id or for a non-transparent color. Without one,
        // onDraw draws nothing, while getItemOffsets still reserves the gap.
        if (isColor || (!isColor && colorValue != Color.TRANSPARENT)) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        this.startPadding = dpToPx(startPadding);
        this.endPadding = dpToPx(endPadding);
        this.horizontal = horizontal;
        this.drawLastItem = drawLastDivder;
    }

    /**
     * 在竖直方向绘制Divider.
     *
     * @param c      画板.
     * @param parent RecyclerView对象.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        // The rectangle spans the RecyclerView's width minus its own padding, and is then inset
        // further by startPadding and endPadding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int adapterOffset = 0;
        int itemCount = parent.getAdapter().getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final int itemPosition = parent.getChildAdapterPosition(child);
            // Children without an adapter position are skipped. adapterOffset is 0, so with
            // itemCount 5 and drawLastItem false the child at position 4 gets no line.
            if (itemPosition == RecyclerView.NO_POSITION ||
                    (!drawLastItem && itemPosition == itemCount - 1 - adapterOffset)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the child's bottom margin places the rectangle in the dividerSize
            // band that getItemOffsets added under the child.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left + startPadding, top, right - endPadding, bottom, paint);
        }
    }

    /**
     * 在水平方向绘制Divider.
     *
     * @param c      画板.
     * @param parent RecyclerView.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        int adapterOffset = 0;
        int itemCount = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int itemPosition = parent.getChildAdapterPosition(child);
            if (!drawLastItem && itemPosition == itemCount - 1 - adapterOffset) {
                continue;
            }

            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors drawHorizontal turned sideways: the rectangle starts right of the
            // child's right margin and spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top + startPadding, right, bottom - endPadding, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        int adapterOffset = 0;
        // Returning without setting outRect leaves zero offsets for the last item, which matches
        // the skip in the draw methods.
        if (!drawLastItem && position == parent.getAdapter().getItemCount() - 1 - adapterOffset) {
            return;
        }
        if (horizontal) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        // The color is resolved on every draw, so a resource id is looked up against the
        // RecyclerView's current context.
        paint.setColor(getColor(parent.getContext()));
        if (horizontal) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
