/*
 * Base item decoration for RecyclerView dividers. It holds a divider color given either as a color
 * resource id or as a raw color int, and offers subclasses a dp-to-pixel helper. The color is
 * resolved at draw time through getColor, so a resource id is looked up against whatever context
 * is passed then.
 */
package com.didi.oil.ui.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 抽象类的Divider的间距部分成员.
 */
public abstract class AbsSpaceDivider extends RecyclerView.ItemDecoration {

    /**
     * 无颜色值.
     */
    public static final int NO_COLOR_RES = -1;
    /**
     * 颜色值的资源Id.
     */
    public int colorResId = -1;
    /**
     * 颜色值.
     */
    public int color = Color.TRANSPARENT;

    /**
     * 使用颜色值来构建AbsSpaceDivider.
     *
     * @param color 颜色值.
     */
    public AbsSpaceDivider(@ColorInt int color) {
        this.color = color;
    }

    /**
     * 使用颜色值资源或颜色值来构建AbsSpaceDivider.
     *
     * @param colorResId 颜色值资源Id或颜色值.
     * @param isColorRes 是否为资源Id.
     */
    public AbsSpaceDivider(@ColorInt @ColorRes int colorResId, boolean isColorRes) {
        if (isColorRes) {
            // With isColorRes true the color field keeps TRANSPARENT, so getColor returns
            // transparent whenever no context is supplied.
            this.colorResId = colorResId;
        } else {
            color = colorResId;
        }
    }

    /**
     * DP转PX.
     *
     * @param dp DP大小（单位：dp）.
     * @return 转换后大小（单位：px）
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 0.5dp at density 3 gives
        // 1.5 + 0.5 = 2 px. The system display metrics are used, not those of a view's context.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 获取颜色值.
     *
     * @param context 用于获取资源.
     * @return 颜色值.
     */
    public int getColor(Context context) {
        if (context != null && colorResId != NO_COLOR_RES) {
            return ContextCompat.getColor(context, colorResId);
        } else {
            return color;
        }
    }
}
