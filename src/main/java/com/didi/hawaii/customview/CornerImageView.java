/*
 * Draws an image view clipped to a rounded rectangle and traces a white anti-aliased outline along
 * the same shape. The outline path is cached between draws and dropped by onSizeChanged, so onDraw
 * rebuilds it from the measured size the next time it runs. Below Lollipop a plain rectangle is
 * used instead of rounded corners.
 */
package com.didi.hawaii.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

/**
 * 处理圆角效果
 */
@Keep
public class CornerImageView extends AppCompatImageView {
    /**
     * Replaced in init by 2.5 dp converted to pixels, so this starting value is never used for
     * drawing.
     */
    public float radius = 4.0f;
    public Path path = null;
    /**
     * Stroke width in pixels, copied into the paint once during init; changing the field later
     * does not update the paint.
     */
    public float strokeWidth = 2;
    public Paint paint = new Paint();

    public CornerImageView(Context context) {
        super(context);
        init(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        radius = DisplayUtils.dip2px(context, 2.5f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override public void onDraw(Canvas canvas) {
        // Built from the measured size at the next draw and reused until the size changes.
        if (path == null) {
            path = new Path();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius,
                        Path.Direction.CW);
            } else {
                path.addRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Path.Direction.CW);
            }
        }
        // The clip stays in effect for drawPath below, so only the inner half of the stroke along
        // the edge is visible.
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }
}
