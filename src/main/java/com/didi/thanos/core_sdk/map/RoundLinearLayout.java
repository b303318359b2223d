/*
 * Draws a LinearLayout, children included, clipped to a rounded rectangle. The path is rebuilt
 * from the measured size after each layout and whenever the radius changes. draw clips the canvas
 * to that path only while the radius is positive. The radius starts at 14 px and can be overridden
 * by the roundRadius attribute or by setRoundLayoutRadius.
 */
package com.didi.thanos.core_sdk.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {


    public Path mRoundPath;
    public RectF mRectF;
    /**
     * This value also serves as the attribute fallback. Zero or a negative radius turns clipping
     * off.
     */
    public float mRoundLayoutRadius = 14f;

    public RoundLinearLayout(Context context) {
        this(context,null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.RoundLinearLayout);
        // getDimensionPixelSize yields whole pixels, so the attribute radius is rounded to an int.
        mRoundLayoutRadius = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_roundRadius, (int)mRoundLayoutRadius);
        ta.recycle();
        init();
    }


    private void init() {
        // ViewGroups skip their own drawing by default. Clearing that flag makes the framework
        // call draw, so the clip takes effect.
        setWillNotDraw(false);
        mRoundPath = new Path();
        mRectF = new RectF();
    }

    private void setRoundPath(){
        // drop the previous shape so only the current bounds and radius are clipped
        mRoundPath.reset();
        mRoundPath.addRoundRect(mRectF, mRoundLayoutRadius, mRoundLayoutRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRoundLayoutRadius > 0) {
            // Clipping before super.draw applies the rounded shape to the background and to all
            // children.
            canvas.clipPath(mRoundPath);
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rectangle uses the view's own coordinates, starting at 0,0 and sized by the measured
        // width and height.
        mRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    /**
     * Before the first layout the rectangle is empty, so the shape only becomes real once onLayout
     * runs. postInvalidate lets this be called from any thread.
     */
    public void setRoundLayoutRadius(float radius) {
        this.mRoundLayoutRadius = radius;
        setRoundPath();
        postInvalidate();
    }
}
