/*
 * Draws a full-screen mask with a circular window, containing a track ring with a progress arc
 * that starts at the bottom, a filled band with hint text across the circle's top, and an optional
 * scan gradient that sweeps down inside the circle. initLayout derives the circle's geometry from
 * display metrics and picks the highlight color and scan bitmap from the configured style, while
 * updateLayout later recomputes the horizontal placement. The setters store state and request a
 * redraw, and onDraw reads that state on every frame. On the first scan frame onDraw creates an
 * animator whose updates move scanOffset and redraw, until stopAnimation cancels it for good.
 */
package com.didi.security.cysaro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didichuxing.dfbasesdk.utils.NumberUtils;
import com.didichuxing.diface.utils.DisplayUtils;
import jalnovel.core.JalnoVel;

public class RoundMask extends View {
    public Paint paint;
    public int arcLeft;
    public int arcTopOffset;
    public ValueAnimator scanAnimator;
    public boolean animationStopped;
    public String hintMessage = "";
    public int hintTextColor = Color.WHITE;
    public int hintTextSize;
    public int hintTextSizeSmall;
    public int hintArcColor = 0x66848484;
    public int topFillColor = Color.WHITE;
    /**
     * Static, so a value set by any instance's initLayout or setHighlightColor applies to every
     * RoundMask; the initializer equals the fallback style's color.
     */
    public static int highlightColor = 0xFFFF7E33;
    public static final int STROKE_WIDTH = 4;
    public static final int TRACK_COLOR = 0xFFF5F5F5;
    public static final int MARGIN_TOP = 55;
    public static final int ARC_MARGIN = 185;
    public static final int ARC_RADIUS = 125;
    public int[] centerPoint;
    public int progress = 0;
    public int screenHeight;
    public int screenWidth;
    public int strokeWidth;
    public int arcRadius;
    public RectF arcRect;
    public Rect textBounds;
    public Bitmap scanBitmap;
    public int scanOffset;
    public int scanBitmapHeight;
    public Path clipPath;
    public boolean scanEnabled;
    public Context context;

    public Rect scanClipRect;

    public RoundMask(@NonNull Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public RoundMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void initLayout() {
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        arcRadius = DisplayUtils.toPx(getContext(), ARC_RADIUS);
        strokeWidth = DisplayUtils.toPx(getContext(), STROKE_WIDTH);
        // Left edge of the circle's bounding square: with screenWidth 1080 and arcRadius 375 px,
        // arcLeft is 540 - 375 = 165, and the right edge, screenWidth - arcLeft, is 915.
        arcLeft = screenWidth / 2 - arcRadius;
        // Circle top in view coordinates: the fixed margin in px minus the status bar height.
        arcTopOffset = DisplayUtils.toPx(getContext(), ARC_MARGIN) - DisplayUtils.getStatusBarHeight(context);
        if (centerPoint == null) {
            centerPoint = new int[2];
        }
        centerPoint[0] = screenWidth / 2;
        centerPoint[1] = arcTopOffset + arcRadius;
        arcRect = new RectF(centerPoint[0] - arcRadius, centerPoint[1] - arcRadius, centerPoint[0] + arcRadius, centerPoint[1] + arcRadius);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Styles 1 to 3 each pick a highlight color and its matching gradient drawable; any other
        // value takes the default pair.
        int style = JalnoVel.getConfig().style;
        if (style == 1) {
            highlightColor = 0xFF7F00FF;
            scanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jalnovel_face_gradient_rect_area_hxz);
        } else if (style == 2) {
            highlightColor = 0xFFFF009D;
            scanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jalnovel_face_gradient_rect_area_pink);
        } else if (style == 3) {
            highlightColor = 0xFF2D5CB9;
            scanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jalnovel_face_gradient_rect_area_blue);
        } else {
            highlightColor = 0xFFFF7E33;
            scanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jalnovel_face_gradient_rect_area);
        }
        scanBitmapHeight = scanBitmap.getHeight();
        // The band starts a third of its height above the circle's top, so the scan enters from
        // above; a 300 px bitmap gives -100.
        scanOffset = -scanBitmapHeight / 3;
        hintTextSize = DisplayUtils.toPx(getContext(), 17);
        hintTextSizeSmall = DisplayUtils.toPx(getContext(), 12);
        textBounds = new Rect();
        // Replaces the rect built above: same horizontal bounds, but top and bottom are pulled in
        // by half the stroke, so it is 2 * arcRadius wide and 2 * arcRadius - strokeWidth tall;
        // ring, progress arc and hint band are all drawn in it.
        arcRect = new RectF(arcLeft, arcTopOffset + strokeWidth / 2, arcLeft + arcRadius * 2, arcTopOffset + arcRadius * 2 - strokeWidth / 2);
    }


    /**
     * Does nothing until onDraw has created the animator; once run, animationStopped stays true,
     * so onDraw draws no scan band and builds no new animator for this view.
     */
    public void stopAnimation() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            animationStopped = true;
            scanAnimator = null;
            invalidate();
        }
    }

    /**
     * Skipped for a null or empty message; leaves the paint in fill style with centered text,
     * which onDraw overrides before stroking the ring.
     */
    public void drawHintText(Canvas canvas, float baseRadius) {
        if (!TextUtils.isEmpty(hintMessage)) {
            paint.setStrokeJoin(Paint.Join.BEVEL);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(hintArcColor);
            paint.setTextSize(hintTextSize);
            paint.getTextBounds(hintMessage, 0, hintMessage.length(), textBounds);
            // depth of the top segment cut off by the chord at 60° from the vertical
            int offsetY = (int) (baseRadius - baseRadius * Math.cos(Math.PI / 3));
            // use the smaller text size when the text is too wide
            if (textBounds.width() > (int) (baseRadius * Math.sin(Math.PI / 3) * 3 / 2)) {
                // The limit is three quarters of the segment's chord, 2 * r * sin 60°: for r 375
                // it is (int) 487.1 = 487 px; the small size is kept even if the text still
                // exceeds it.
                paint.setTextSize(hintTextSizeSmall);
                paint.getTextBounds(hintMessage, 0, hintMessage.length(), textBounds);
            }
            // Starting at 210° and sweeping 120° through the top (270°) with useCenter false fills
            // the segment between arc and chord, whose ends lie r / 2 below the top, matching
            // offsetY.
            canvas.drawArc(arcRect, 180 + 30, 120, false, paint);
            paint.setColor(hintTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // x is the circle's horizontal center; the baseline is the rect's top plus half the
            // text height plus two thirds of offsetY, e.g. 124 px when offsetY is 187.
            canvas.drawText(hintMessage, arcLeft + arcRect.width() / 2, arcTopOffset + strokeWidth / 2 + textBounds.height() / 2 + offsetY * 2 / 3, paint);
        }
    }

    /**
     * Only sets the flag; the band and its animator appear on the next onDraw unless stopAnimation
     * has already run.
     */
    public void startScan() {
        scanEnabled = true;
        invalidate();
    }

    /**
     * Keeps radius and vertical offset; the rebuilt arcRect is the full square around the center
     * without initLayout's half-stroke inset, so getArcTop then returns arcTopOffset itself.
     */
    public void updateLayout() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        arcLeft = screenWidth / 2 - arcRadius;
        centerPoint[0] = screenWidth / 2;
        centerPoint[1] = arcTopOffset + arcRadius ;
        arcRect = new RectF(centerPoint[0] - arcRadius, centerPoint[1] - arcRadius, centerPoint[0] + arcRadius, centerPoint[1] + arcRadius);
        invalidate();
    }

    public int getArcTop() {
        return (int) arcRect.top;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Unlike setProgress, stores progress without clamping.
     */
    public void setBackgroundAndProgress(int topFillColor, int progress) {
        this.topFillColor = topFillColor;
        this.progress = progress;
        invalidate();
    }

    /**
     * Drawing order is masks, hint band, track, progress, then the scan band last, because the
     * clip set for the band stays in effect for the rest of this call.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mask above the circle center, leaving out the upper half of the circle
        final RectF background = new RectF(arcLeft, arcTopOffset, arcLeft + arcRadius * 2, arcTopOffset + arcRadius * 2);
        // With no moveTo the path starts at the origin; after the right side it goes in to the
        // circle's right edge, and arcTo sweeps -180° from 0° over the top to the left edge.
        Path bottomHalf = new Path();
        bottomHalf.lineTo(screenWidth, 0);
        bottomHalf.lineTo(screenWidth, arcTopOffset + arcRadius);
        // screenWidth - arcLeft equals arcLeft + 2 * arcRadius, the circle's right edge, because
        // arcLeft is screenWidth / 2 - arcRadius.
        bottomHalf.lineTo(screenWidth - arcLeft, arcTopOffset + arcRadius);
        bottomHalf.arcTo(background, 0, -180);
        bottomHalf.lineTo(0, arcTopOffset + arcRadius);
        bottomHalf.lineTo(0, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(topFillColor);
        canvas.drawPath(bottomHalf, paint);

        // mask below the circle center, leaving out the lower half of the circle
        Path topPane = new Path();
        topPane.moveTo(screenWidth, arcTopOffset + arcRadius);
        topPane.lineTo(screenWidth - arcLeft, arcTopOffset + arcRadius);
        // A +180° sweep from 0° passes 90°, the bottom, so this pane wraps the window's lower
        // half.
        topPane.arcTo(background, 0, 180);
        topPane.lineTo(arcLeft, arcTopOffset + arcRadius);
        topPane.lineTo(0, arcTopOffset + arcRadius);
        // The pane runs 100 px below heightPixels, so the fill continues past the measured screen
        // height.
        topPane.lineTo(0, screenHeight + 100);
        topPane.lineTo(screenWidth, screenHeight + 100);
        topPane.lineTo(screenWidth, arcTopOffset + arcRadius);
        canvas.drawPath(topPane, paint);
        //hint text
        drawHintText(canvas, arcRadius);
        paint.setColor(TRACK_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcRect, 90, 360, false, paint);

        if (progress != 0) {
            paint.setColor(highlightColor);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Progress 25 gives 0.25 * 360 = 90°; starting at 90° (the bottom) and sweeping
            // clockwise, the arc ends at the circle's leftmost point. Float division keeps
            // progress 1 at 3° instead of 0.
            int rotationAngle = (int) (((float) progress / 100) * 360);
            canvas.drawArc(arcRect, 90, rotationAngle, false, paint);
        }

        if (scanEnabled && !animationStopped) {
            // The clip circle is built once from the current center and reused on later frames.
            if (clipPath == null) {
                clipPath = new Path();
                clipPath.addCircle(centerPoint[0], centerPoint[1], arcRadius, Path.Direction.CCW);
            }
            if (scanClipRect == null) {
                // The band spans the circle's width and one bitmap height, starting scanOffset px
                // below the circle's top; later frames only move top and bottom.
                scanClipRect = new Rect(arcLeft, arcTopOffset + scanOffset, screenWidth - arcLeft, arcTopOffset + scanOffset + scanBitmapHeight);
            } else {
                scanClipRect.top = arcTopOffset + scanOffset;
                scanClipRect.bottom = arcTopOffset + scanOffset + scanBitmapHeight;
            }
            canvas.clipRect(scanClipRect);
            // Intersecting with the circle keeps the band's corners off the mask outside the
            // window.
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
            canvas.drawBitmap(scanBitmap, null, scanClipRect, paint);
            if (scanAnimator == null) {
                // The last offset puts the band's bottom on the square's bottom: with arcRadius
                // 375 and a 300 px bitmap, offsets run from -100 to 450 over 3000 ms, then
                // restart.
                int scanEndAt = arcRadius * 2 - scanBitmapHeight;
                scanAnimator = ValueAnimator.ofInt(scanOffset, scanEndAt);
                scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scanAnimator.setRepeatMode(ValueAnimator.RESTART);
                scanAnimator.setInterpolator(new LinearInterpolator());
                scanAnimator.setDuration(3000);
                scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        scanOffset = (int) valueAnimator.getAnimatedValue();
                        // postInvalidate schedules the next frame and may be called off the UI
                        // thread.
                        postInvalidate();
                    }
                });
                scanAnimator.start();
            }
        }
        // Clears every setting made this frame (cap, stroke width, style, text size and
        // alignment), then restores the anti-alias flag passed to the Paint constructor.
        paint.reset();
        paint.setAntiAlias(true);
    }

    /**
     * Writes the shared static color without invalidating, so it shows on the next redraw of any
     * instance.
     */
    public void setHighlightColor(final int highlightColorVal) {
        highlightColor = highlightColorVal;
    }

    public void setHintMessage(String message) {
        this.hintMessage = message;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // A sweep set through here stays between 0 and 360°.
        this.progress = NumberUtils.clamp(progress, 0, 100);
        invalidate();
    }
}
