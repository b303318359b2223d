package com.didi.common.map.model;

import java.util.List;

import app.map.overlay.LatLngBounds2;
import map.element.MapElement;

/**
 * A camera change of the map facade, as built by app.map.overlay.CameraUpdateFactory; the map
 * delegate reads its params and applies them to its engine.
 */
public class CameraUpdate {
    public final CameraUpdateParams params;

    public CameraUpdate(CameraUpdateParams params) {
        this.params = params;
    }

    public CameraUpdateParams getCameraUpdateParams() {
        return params;
    }

    /**
     * The values of one camera update; which of them count depends on the type a.
     */
    public static class CameraUpdateParams {
        public enum CameraUpdateType {
            CAMERA_POSITION,
            CENTER,
            CENTER_ZOOM,
            ELEMENTS_BOUNDS_RECT,
            BOUNDS,
            BOUNDS_RECT,
            BOUNDS_RECT_CENTER,
            SCROLL_BY,
            ZOOM_BY,
            ZOOM_IN,
            ZOOM_OUT,
            ZOOM_TO
        }

        /** type */
        public CameraUpdateType a;
        /** target or center */
        public LatLng b;
        /** zoom level, or the zoom amount of ZOOM_BY */
        public double c;
        /** left, top, right, bottom padding */
        public int d;
        public int e;
        public int f;
        public int g;
        /** bounds */
        public LatLngBounds2 h;
        /** padding on every side */
        public int i;
        /** tilt */
        public float j;
        /** bearing */
        public float k;
        /** scroll x and y in pixels */
        public float l;
        public float m;
        /** elements to fit */
        public List<MapElement> n;

        public CameraUpdateParams(CameraUpdateType type) {
            this.a = type;
        }

        public void b(int padding) {
            this.i = padding;
            this.d = padding;
            this.e = padding;
            this.f = padding;
            this.g = padding;
        }
    }
}
