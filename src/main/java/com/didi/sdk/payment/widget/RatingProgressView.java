/*
 * Draws a three-dot loading indicator: each frame draws three circles in a row, with the one at
 * index step enlarged to activeRadius and the others at normalRadius. onDraw advances step through
 * 0, 1, 2 and posts frameRunnable 300 ms later, whose invalidate() causes the next onDraw, so the
 * dots keep cycling while the view is drawn. Every constructor calls initPaint first, so color and
 * sizes are set before any draw.
 */
package com.didi.sdk.payment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.didi.sdk.payment.R;

@Deprecated
public class RatingProgressView extends View {

    public Paint paint;
    public int activeRadius;
    public int normalRadius;
    public int itemMargin;
    public int itemPadding;

    /**
     * Index (0 to 2) of the circle drawn with the larger radius; onDraw wraps it back to 0 after
     * 2.
     */
    public int step = 0;
    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public RatingProgressView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    public RatingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public RatingProgressView(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * Loads the color and the four dimension resources as pixel sizes, which onDraw uses on every
     * frame.
     */
    public void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(
                R.color.one_payment_progress_circle));
        paint.setAntiAlias(true);
        activeRadius = context.getResources().getDimensionPixelSize(
                R.dimen.one_payment_progress_item_radius_active);
        normalRadius = context.getResources().getDimensionPixelSize(
                R.dimen.one_payment_progress_item_radius_normal);
        itemMargin = context.getResources().getDimensionPixelSize(
                R.dimen.one_payment_progress_item_margin);
        itemPadding = context.getResources().getDimensionPixelSize(
                R.dimen.one_payment_progress_item_padding);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        if (step == 0) {
            // Circle centers are spaced itemMargin + 2 * activeRadius apart, so the middle one
            // sits at width / 2. Example: width 200, margin 10, activeRadius 8 gives spacing 26,
            // position 74, and centers at 74, 100 and 126.
            int position = width / 2 - itemMargin - activeRadius * 2;
            // itemPadding serves as the y coordinate of all three centers.
            canvas.drawCircle(position, itemPadding, activeRadius, paint);
            canvas.drawCircle(position + itemMargin + activeRadius * 2,
                    itemPadding, normalRadius, paint);
            canvas.drawCircle(position + 2 * (itemMargin + activeRadius * 2),
                    itemPadding, normalRadius, paint);
        } else if (step == 1) {
            int position = width / 2 - itemMargin - activeRadius * 2;
            canvas.drawCircle(position, itemPadding, normalRadius, paint);
            canvas.drawCircle(position + itemMargin + activeRadius * 2,
                    itemPadding, activeRadius, paint);
            canvas.drawCircle(position + 2 * (itemMargin + activeRadius * 2),
                    itemPadding, normalRadius, paint);
        } else if (step == 2) {
            int position = width / 2 - itemMargin - activeRadius * 2;
            canvas.drawCircle(position, itemPadding, normalRadius, paint);
            canvas.drawCircle(position + itemMargin + activeRadius * 2,
                    itemPadding, normalRadius, paint);
            canvas.drawCircle(position + 2 * (itemMargin + activeRadius * 2),
                    itemPadding, activeRadius, paint);
        }
        // Evaluates to (step + 1) % 3, so the sequence is 0, 1, 2, 0.
        step = ++step % 3;
        // Schedules the next frame; frameRunnable only invalidates, which calls onDraw again.
        postDelayed(frameRunnable, 300);
    }
}
