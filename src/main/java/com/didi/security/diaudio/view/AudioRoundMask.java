/*
 * Paints a full-screen mask in maskColor with a circular window, sized from the screen metrics
 * when the view is created. initLayout centers a circle of 125 dp radius horizontally and places
 * its top by a dp offset minus the status-bar height. onDraw fills the area above the circle's
 * center line except the upper half-circle, fills the area below except the lower half, then
 * strokes a ring along the circle's edge.
 */
package com.didi.security.diaudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import lib.core.widget.view.util.ViewUtils;

public class AudioRoundMask extends View {

    public Context context;
    public int screenWidth;
    public int screenHeight;
    public Paint maskPaint;
    public int maskColor = Color.WHITE;
    public RectF arcRect;
    /**
     * Static and mutable: once a compact screen sets it to 95, every later instance in the process
     * uses 95 too.
     */
    public static int roundMaskOffset = 145;
    public static final int maskCornerRadius = 125;
    public static final int maskSideInset = 6;
    public int arcRadius;
    public int horizontalInset;
    public int verticalOffset;

    public int[] centerPoint;

    public int strokeWidth;

    public AudioRoundMask(@NonNull Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public AudioRoundMask(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight= displayMetrics.heightPixels;

        if(ViewUtils.isCompactScreen(context)) {
            roundMaskOffset = 95;
        }

        arcRadius = ViewUtils.dpToPx(getContext(), maskCornerRadius);
        strokeWidth = ViewUtils.dpToPx(getContext(), maskSideInset);
        // A screen 1080 px wide at density 3 gives arcRadius 375, horizontalInset 165 and a center
        // x of 540.
        horizontalInset = screenWidth/2 - arcRadius;
        verticalOffset = ViewUtils.dpToPx(getContext(), roundMaskOffset) - ViewUtils.getStatusBarHeight(context);
        if(null == centerPoint) {
            centerPoint = new int[2];
        }
        centerPoint[0] = horizontalInset + arcRadius;
        centerPoint[1] = verticalOffset +  arcRadius;

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The ring's bounds are inset by half the stroke so that the stroke lies inside the
        // circle, then grown by 1 px on each side; strokeWidth/2 is integer division, so 18 gives
        // 9 and left = 165 + 9 − 1 = 173.
        float left = horizontalInset + strokeWidth/2 - 1;
        float top = verticalOffset + strokeWidth /2 - 1;
        float right = horizontalInset + arcRadius * 2 - strokeWidth/2 + 1;
        float bottom = verticalOffset + arcRadius * 2 - strokeWidth/2 + 1 ;
        arcRect = new RectF(left, top, right, bottom);
    }

    /**
     * Top of the ring's bounds, truncated to an int.
     */
    public int getArcTop() {
       return (int)arcRect.top;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 定义弧形的绘制区域
        RectF ovalRect = new RectF(horizontalInset, verticalOffset,
                horizontalInset + arcRadius * 2, verticalOffset + arcRadius * 2);

        // A new Path starts at (0, 0), so this covers the top band: across, down to the center
        // line, then a -180 sweep back over the top of the circle.
        Path outerPath = new Path();
        outerPath.lineTo(screenWidth, 0);
        outerPath.lineTo(screenWidth, verticalOffset + arcRadius);
        outerPath.lineTo(screenWidth - horizontalInset, verticalOffset + arcRadius);
        outerPath.arcTo(ovalRect, 0, -180);
        outerPath.lineTo(0, verticalOffset + arcRadius);
        outerPath.lineTo(0, 0);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(maskColor);
        canvas.drawPath(outerPath, maskPaint);

        // Mirror of the top part: a +180 sweep runs under the circle, and the path then goes 100
        // px past the screen height to cover the bottom.
        Path inPath = new Path();
        inPath.moveTo(screenWidth, verticalOffset + arcRadius);
        inPath.lineTo(screenWidth - horizontalInset, verticalOffset + arcRadius);
        // 绘制圆形弧线
        inPath.arcTo(ovalRect, 0, 180);
        inPath.lineTo(horizontalInset, verticalOffset + arcRadius);
        inPath.lineTo(0, verticalOffset + arcRadius);
        inPath.lineTo(0, screenHeight + 100);
        inPath.lineTo(screenWidth, screenHeight + 100);
        inPath.lineTo(screenWidth, verticalOffset + arcRadius);
        canvas.drawPath(inPath, maskPaint);

        maskPaint.setColor(maskColor);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeWidth(strokeWidth);
        // A full 360-degree ring from 90 degrees, in the same color, strokes the circle's edge
        // over both fills.
        canvas.drawArc(arcRect, 90, 360, false, maskPaint );
        // Reset here, so style and color are set again on every draw.
        maskPaint.reset();
    }

    public void setMaskBackground(int color) {
        maskColor = color;
        // postInvalidate lets the color be changed from a thread other than the UI thread.
        postInvalidate();
    }
}
