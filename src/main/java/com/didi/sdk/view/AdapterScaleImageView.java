/*
 * Scale starts at 0, which keeps normal measuring; a positive scale set through setScale makes the
 * height follow the measured width.
 */
package com.didi.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An image that takes its parent's width and a height of width x scale, loaded from a URL. */
public class AdapterScaleImageView extends ImageView {

    private float scale;

    public AdapterScaleImageView(Context context) {
        this(context, null);
    }

    public AdapterScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * requestLayout makes onMeasure run again so the new ratio takes effect.
     */
    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Width is the spec's size whatever its mode; e.g. width 1080 and scale 0.5 give height
        // 540, and the int cast truncates any fraction.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * scale));
    }
}
