/*
 * Sizes the layout's height from its width: onMeasure replaces the height spec with the width
 * times widthRatio, using the width spec's measure mode. A widthRatio of -1 keeps the parent's own
 * height spec instead.
 */
package com.didi.sdk.payment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按宽度比例计算高度的布局
 */
@Deprecated
public class CouponLayout extends RelativeLayout {
    public double widthRatio = 0.366169;

    public CouponLayout(Context context) {
        super(context);
    }

    public CouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio != -1) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates toward zero, e.g. a width of 1000 px gives 1000 * 0.366169 =
            // 366.169, so the height is 366 px.
            int height = (int) (width * widthRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
