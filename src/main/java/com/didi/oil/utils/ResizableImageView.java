package com.didi.oil.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as wide as its parent allows, whose height follows the image's aspect ratio.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.ceil(width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Adds a pre-draw listener to this view's tree observer; it stays until removed. */
    public void setOnPreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        getViewTreeObserver().addOnPreDrawListener(listener);
    }

    public void removeOnPreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        getViewTreeObserver().removeOnPreDrawListener(listener);
    }
}
