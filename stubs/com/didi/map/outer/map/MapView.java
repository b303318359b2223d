/*
 * Draws a plain map area in place of a native map renderer and turns touches into map taps and
 * scrolls. getMapAsync posts the ready callback to the main looper, and skips it once onDestroy
 * has set destroyed. Each size change tells the map's own surface listener and then a copy of the
 * added listeners, and marks the map loaded the first time both sides are above zero. onDraw
 * paints polygons, circles, lines and then markers, and ends each frame with onFrameDrawn. A move
 * farther than 16 pixels from the touch-down point starts a drag that scrolls by each step's
 * delta, and a lift with no drag is sent as a tap.
 */
package com.didi.map.outer.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.map.model.CameraAnimation;
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.map.model.PolygonOverlay;

/**
 * Stand-in for the vendor map engine's view. The engine is a native renderer and is not rebuilt: this view
 * owns one DidiMap (handed out on the main thread's next turn), draws a plain map area (a background, polygons, circles, lines and the
 * marker icons at their projected places) and turns a tap and a drag into the map's tap and scroll.
 */
public class MapView extends FrameLayout {
    public final DidiMap map;
    public final List<OnMapReadyCallback> pending = new ArrayList<>();
    public boolean destroyed;
    public boolean resumed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new DidiMapExt(this);
    }

    public DidiMap getMap() {
        return map;
    }

    /** The map is ready as soon as the view exists; as the engine does, it is handed out on the main thread's next turn. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (callback == null || destroyed) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    /** Listeners told when the map's surface changes size, besides the map's own one. */
    private final java.util.List<DidiMap.SurfaceChangeListener> surfaceListeners = new java.util.ArrayList<>();

    public void addSurfaceChangeListener(DidiMap.SurfaceChangeListener listener) {
        if (listener != null && !surfaceListeners.contains(listener)) {
            surfaceListeners.add(listener);
        }
    }

    public void removeSurfaceChangeListener(DidiMap.SurfaceChangeListener listener) {
        surfaceListeners.remove(listener);
    }

    /** Short names the code uses for add/removeSurfaceChangeListener. */
    public void e(DidiMap.SurfaceChangeListener listener) {
        addSurfaceChangeListener(listener);
    }

    public void o(DidiMap.SurfaceChangeListener listener) {
        removeSurfaceChangeListener(listener);
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map.surfaceChangeListener != null) {
            map.surfaceChangeListener.onSurfaceChange();
        }
        for (DidiMap.SurfaceChangeListener listener : new java.util.ArrayList<>(surfaceListeners)) {
            listener.onSurfaceChange();
        }
        if (!map.loaded && w > 0 && h > 0) {
            map.onMapLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.greyRender ? Color.rgb(0xDD, 0xDD, 0xDD) : Color.rgb(0xEE, 0xF0, 0xE6));
        paint.setStyle(Paint.Style.FILL);
        for (PolygonOverlay polygon : map.polygons) {
            if (!polygon.isVisible() || polygon.getPoints().size() < 3) {
                continue;
            }
            android.graphics.Path path = new android.graphics.Path();
            boolean first = true;
            for (LatLng p : polygon.getPoints()) {
                Point s = map.toScreenLocation(p);
                if (first) {
                    path.moveTo(s.x, s.y);
                    first = false;
                } else {
                    path.lineTo(s.x, s.y);
                }
            }
            path.close();
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
        }
        for (CameraAnimation circle : map.circles) {
            if (!circle.isVisible() || circle.getCenter() == null) {
                continue;
            }
            Point c = map.toScreenLocation(circle.getCenter());
            float r = (float) (circle.getRadius() / map.metersPerPixel(circle.getCenter().latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.options.fillColor);
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (MapPolyline line : map.polylines) {
            if (!line.isVisible()) {
                continue;
            }
            paint.setColor(line.getOptions().color);
            paint.setStrokeWidth(line.getWidth());
            Point last = null;
            for (LatLng p : line.getPoints()) {
                Point s = map.toScreenLocation(p);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, s.x, s.y, paint);
                }
                last = s;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (MapMarker marker : map.markers) {
            Rect rect = marker.isVisible() ? marker.getScreenRect() : null;
            Bitmap icon = marker.getOptions().icon == null ? null : marker.getOptions().icon.toBitmap(getContext());
            if (rect == null) {
                continue;
            }
            if (icon != null) {
                paint.setAlpha((int) (255 * marker.getAlpha()));
                canvas.drawBitmap(icon, null, rect, paint);
                paint.setAlpha(255);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                Point c = map.toScreenLocation(marker.getPosition());
                canvas.drawCircle(c.x, c.y, 12, paint);
            }
        }
        map.onFrameDrawn();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > 16) {
                    dragging = true;
                    map.dispatchScroll(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.dispatchTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The navigation display mode (5 the route overview, others guiding). */
    public int naviMapMode;

    public void setNaviMapMode(int mode) {
        naviMapMode = mode;
        invalidate();
    }
}
