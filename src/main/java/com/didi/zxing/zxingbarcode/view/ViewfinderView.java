/*
 * Overlay drawn over the camera preview. drawResultPoints copies the points and redraws. onDraw
 * draws a centred square frame only while style is 0 and there are no points, then a filled marker
 * at each point. onTouchEvent hit-tests a lifted finger against the same points with the same
 * radius and reports the index in list order. Points must therefore be in this view's pixel
 * coordinates.
 */
package com.didi.zxing.zxingbarcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's overlay: the viewfinder frame (style 0; style 1 draws none) and, when a frame holds several codes,
 * a marker on each, which the user taps to pick that code.
 */
public class ViewfinderView extends View {
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private static final int MARKER_RADIUS_DP = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * getResultPoints returns this list itself, so a caller's changes alter what is drawn and
     * tapped without triggering a redraw.
     */
    private final List<Point> points = new ArrayList<>();
    private int pointColor = Color.GREEN;
    private int viewfinderStyle = 0;
    private OnItemClickListener onItemClickListener;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawResultPoints(List<Point> resultPoints) {
        points.clear();
        points.addAll(resultPoints);
        invalidate();
    }

    public List<Point> getResultPoints() {
        return points;
    }

    public void setViewfinderStyle(int style) {
        viewfinderStyle = style;
        invalidate();
    }

    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Shared by drawing and hit-testing so the tappable area matches the drawn circle; for
     * example, 16 dp at density 2.0 gives 32 px.
     */
    private float radius() {
        return MARKER_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || onItemClickListener == null) {
            // While a listener is set, every event is consumed, so the view keeps receiving the
            // gesture until ACTION_UP. Without a listener, the default View handling applies.
            return onItemClickListener != null || super.onTouchEvent(event);
        }
        float r = radius();
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            float dx = event.getX() - p.x;
            float dy = event.getY() - p.y;
            // Compares squared distances to avoid a square root. Where circles overlap, the first
            // point in the list wins, and a tap outside every marker is still consumed without a
            // callback.
            if (dx * dx + dy * dy <= r * r) {
                onItemClickListener.onItemClick(i);
                return true;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewfinderStyle == 0 && points.isEmpty()) {
            // Example: a 1080×1920 view gives size 720, left 180 and top 600.
            int size = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + size, top + size, paint);
        }
        // The paint is shared with the frame stroke, so the fill style and colour are set again on
        // every draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pointColor);
        for (Point p : points) {
            canvas.drawCircle(p.x, p.y, radius(), paint);
        }
    }
}
