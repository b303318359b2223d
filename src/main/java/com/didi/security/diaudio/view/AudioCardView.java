/*
 * Draws a light-gray rounded-rectangle border and over it a progress stroke that grows clockwise
 * along the border, starting where the top-left corner ends. onSizeChanged has to run before
 * drawing: it sets the border rectangle, the four corner ovals and the fraction of the perimeter
 * at which each straight side and each corner begins and ends. onDraw maps progress, from 0 to
 * 100, onto those breakpoints, draws every earlier segment in full and draws the current one as a
 * partial line or arc. setProgress triggers the redraw.
 */
package com.didi.security.diaudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.didichuxing.dfbasesdk.utils.ResourcesHolder;

public class AudioCardView extends View {

    public Paint grayPaint, progressPaint, drawPaint;
    public RectF rect;
    public float strokeWidth, cornerRadius;
    public RectF topRightCorner, rightBottomCorner, bottomLeftCorner, leftTopCorner;
    /**
     * Percent of the border to fill; 0 or less shows only the gray border, and values above 100
     * draw the whole loop.
     */
    public float progress = 0;
    public int progressColor = 0xffff7e33;

    /**
     * The breakpoint fields below are cumulative fractions of perimeter in drawing order, set by
     * onSizeChanged.
     */
    public float perimeter;
    public float cornerArcLength;
    public float topRightStart;
    public float topRightEnd;
    public float rightBottomStart;
    public float rightBottomEnd;
    public float bottomLeftStart;
    public float bottomLeftEnd;
    public float leftTopStart;
    public float leftTopEnd;
    public float innerWidth;
    public float innerHeight;


    public AudioCardView(Context context) {
        super(context);
        initPaints();
    }

    public AudioCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AudioCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public AudioCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = ResourcesHolder.dpToPx(3f);
        cornerRadius = ResourcesHolder.dpToPx(22f);
        grayPaint = new Paint();
        grayPaint.setColor(Color.LTGRAY);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setStrokeWidth(strokeWidth);
        grayPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawPaint is reset at the end of every draw, so each attribute is set again here.
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setColor(Color.LTGRAY);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // 绘制圆角矩形
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint);
        if (progress <= 0) {
            drawPaint.reset();
            return;
        }

        // The path starts where the top-left corner arc ends, at the left end of the top edge.
        Path path = new Path();
        path.moveTo(rect.left + cornerRadius, rect.top);
        float fraction = progress / 100f;
        if (fraction <= this.topRightStart) {
            // Partial top edge: with perimeter 549.66 and cornerRadius 20, progress 20 gives x =
            // rect.left + 20 + 0.2 × 549.66 ≈ rect.left + 129.9.
            path.lineTo(rect.left + cornerRadius + fraction * this.perimeter, rect.top);

        } else {
            path.lineTo(rect.right - cornerRadius, rect.top);
            if (fraction <= this.topRightEnd) {
                // Share of this corner already passed, scaled to a sweep of 0 to 90 degrees;
                // Android angles start at 3 o'clock and grow clockwise, so 270 is the top of the
                // corner.
                float normalResult = (fraction - topRightStart) / (this.topRightEnd - this.topRightStart);
                float sweep = 90 * normalResult;
                path.arcTo(topRightCorner, 270, sweep);
            } else {
                path.arcTo(topRightCorner, 270, 90);
                if (fraction <= this.rightBottomStart) {
                    // Progress past topRightEnd is turned back into pixels, running down the right
                    // edge.
                    path.lineTo(rect.right, rect.top + cornerRadius + (fraction - this.topRightEnd) * perimeter);
                } else {
                    path.lineTo(rect.right, rect.bottom - cornerRadius);
                    if (fraction <= this.rightBottomEnd) {
                        float normalResult = (fraction - rightBottomStart) / (this.rightBottomEnd - this.rightBottomStart);
                        float sweep = 90 * normalResult;
                        path.arcTo(rightBottomCorner, 0, sweep);
                    } else {
                        path.arcTo(rightBottomCorner, 0, 90);
                        if (fraction <= this.bottomLeftStart) {
                            // The bottom edge runs right to left, so the offset is subtracted.
                            path.lineTo(rect.right - cornerRadius - (fraction - rightBottomEnd) * perimeter, rect.bottom);
                        } else {
                            path.lineTo(rect.left + cornerRadius, rect.bottom);
                            if (fraction <= this.bottomLeftEnd) {
                                float normalResult = (fraction - bottomLeftStart) / (bottomLeftEnd - bottomLeftStart);
                                float sweep = 90 * normalResult;
                                path.arcTo(bottomLeftCorner, 90, sweep);
                            } else {
                                path.arcTo(bottomLeftCorner, 90, 90);
                                if (fraction <= this.leftTopStart) {
                                    path.lineTo(rect.left, rect.bottom - cornerRadius - (fraction - bottomLeftEnd) * perimeter);
                                } else {
                                    // rect.bottom - cornerRadius - innerHeight equals rect.top +
                                    // cornerRadius, the lower end of the top-left corner.
                                    path.lineTo(rect.left, rect.bottom - cornerRadius - this.innerHeight);
                                    // Up to 1 the last corner is partial; above 1 (progress over
                                    // 100) it is drawn in full, which closes the loop at the
                                    // starting point.
                                    if (fraction <= 1) {
                                        float normalResult = (fraction - leftTopStart) / (leftTopEnd - leftTopStart);
                                        float sweep = 90 * normalResult;
                                        path.arcTo(leftTopCorner, 180, sweep);
                                    } else {
                                        path.arcTo(leftTopCorner, 180, 90);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        drawPaint.setColor(progressColor);
        // 绘制路径
        canvas.drawPath(path, drawPaint);
        drawPaint.reset();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 定义圆角矩形的大小
        rect = new RectF(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        innerWidth = (rect.right - rect.left) - cornerRadius * 2;
        innerHeight = (rect.bottom - rect.top) - cornerRadius * 2;

        // A quarter of the circle's circumference: the length of one corner arc.
        this.cornerArcLength = (float) (cornerRadius * Math.PI * 2 / 4);

        // Example: w=200, h=100, a stroke of 4 and a radius of 20 px give a 196×96 rect,
        // innerWidth 156, innerHeight 56, an arc of about 31.42, a perimeter of about 549.66 and
        // topRightStart ≈ 0.284.
        this.perimeter = 2 * (innerWidth + innerHeight) + 4 * cornerArcLength;
        topRightStart = innerWidth/perimeter;
        topRightEnd = (innerWidth + cornerArcLength)/perimeter;
        rightBottomStart = (innerWidth + cornerArcLength + innerHeight)/perimeter;
        rightBottomEnd = (innerWidth + cornerArcLength*2 + innerHeight)/perimeter;
        bottomLeftStart = (innerWidth *2 + cornerArcLength*2 + innerHeight)/perimeter;
        bottomLeftEnd = (innerWidth *2 + cornerArcLength*3 + innerHeight)/perimeter;
        leftTopStart = (innerWidth *2 + cornerArcLength*3 + innerHeight * 2)/perimeter;
        leftTopEnd = 1f;

        // 定义各个角的矩形区域
        topRightCorner = new RectF(rect.right - 2 * cornerRadius,
                rect.top,
                rect.right,
                rect.top + 2 * cornerRadius);

        // Each corner oval, like the one above, is a square of side 2 × cornerRadius in its corner
        // of rect; arcTo draws a quarter of its inscribed circle.
        rightBottomCorner = new RectF(rect.right - 2 * cornerRadius,
                rect.bottom - 2 * cornerRadius,
                rect.right,
                rect.bottom);

        bottomLeftCorner = new RectF(rect.left,
                rect.bottom - 2 * cornerRadius,
                rect.left + 2 * cornerRadius,
                rect.bottom);

        leftTopCorner = new RectF(rect.left,
                rect.top,
                rect.left + 2 * cornerRadius,
                rect.top + 2 * cornerRadius);
    }


    /**
     * Takes effect at once by requesting a redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate(); // 触发onDraw方法重绘
    }

    /**
     * Changes the color without invalidating, so it shows on the next redraw, such as after the
     * next setProgress.
     */
    public void setProgressColor(int color){
        this.progressColor = color;
    }

}
