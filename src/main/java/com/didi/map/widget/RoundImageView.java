/*
 * Draws an image view clipped to a rounded rectangle whose corner radius defaults to 4 dp
 * converted to pixels. The clip path is cached between draws and rebuilt on the next draw after
 * the radius or size changes.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels, used as both the x and y radius of every corner.
     */
    public float radius = DisplayUtils.dip2px(getContext(), 4.0F);

    // Built lazily on draw from the measured size and the current radius; reset when either changes.
    @Nullable
    public Path clipPath = null;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        updateRadius(radius, true);
    }

    /**
     * Passing false stores the radius without requesting a redraw, so the new corners appear only
     * when something else triggers a draw.
     */
    public void updateRadius(float radius, boolean invalidate) {
        this.radius = radius;
        clipPath = null;
        if (invalidate) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (clipPath == null) {
            clipPath = new Path();
            // Below API 21 the path is a plain rectangle, so corners stay square and the radius
            // has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clipPath.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius, Path.Direction.CW);
            } else {
                clipPath.addRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Path.Direction.CW);
            }
        }
        // The clip is set before the superclass draws, so only pixels inside the path are painted.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
