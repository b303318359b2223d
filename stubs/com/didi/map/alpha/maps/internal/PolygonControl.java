package com.didi.map.alpha.maps.internal;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

import java.util.List;

import app.map.model.PolygonOptions;
import app.map.model.PolygonOverlay;

/**
 * Stand-in for the vendor map engine's polygon control. PolygonOverlay keeps its own options; the
 * control answers bounds from the projection and takes polygons off the map.
 */
public class PolygonControl {
    public final DidiMap map;

    public PolygonControl(DidiMap map) {
        this.map = map;
    }

    private PolygonOverlay find(String id) {
        for (PolygonOverlay polygon : map.polygons) {
            if (polygon.getId().equals(id)) {
                return polygon;
            }
        }
        return null;
    }

    public Rect getBound(String id) {
        PolygonOverlay polygon = find(id);
        Rect rect = new Rect();
        if (polygon == null) {
            return rect;
        }
        boolean first = true;
        for (LatLng p : polygon.getPoints()) {
            Point s = map.toScreenLocation(p);
            if (first) {
                rect.set(s.x, s.y, s.x, s.y);
                first = false;
            } else {
                rect.union(s.x, s.y);
            }
        }
        return rect;
    }

    public RectF getPixel20Bound(String id, float scale) {
        Rect rect = getBound(id);
        return new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
    }

    public void polygon_remove(String id) {
        PolygonOverlay polygon = find(id);
        if (polygon != null) {
            map.removeOverlay(polygon);
        }
    }

    public void setBellowRoute(String id, boolean below) {
    }

    public void setOptions(String id, PolygonOptions options) {
        map.getMapView().invalidate();
    }

    public void polygon_setFillColor(String id, int color) {
        map.getMapView().invalidate();
    }

    public void polygon_setPoints(String id, List<LatLng> points) {
        map.getMapView().invalidate();
    }

    public void polygon_setStrokeColor(String id, int color) {
        map.getMapView().invalidate();
    }

    public void polygon_setStrokeWidth(String id, float width) {
        map.getMapView().invalidate();
    }

    public void polygon_setVisible(String id, boolean visible) {
        map.getMapView().invalidate();
    }

    public void polygon_setZIndex(String id, float zIndex) {
    }
}
