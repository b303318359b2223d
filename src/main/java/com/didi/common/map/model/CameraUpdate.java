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
     * The values of one camera update; which of them count depends on the type.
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
        public CameraUpdateType type;
        /** target or center */
        public LatLng target;
        /** zoom level, or the zoom amount of ZOOM_BY */
        public double zoom;
        /** left, top, right, bottom padding */
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        /** bounds */
        public LatLngBounds2 bounds;
        /** padding on every side */
        public int padding;
        /** tilt */
        public float tilt;
        /** bearing */
        public float bearing;
        /** scroll x and y in pixels */
        public float scrollX;
        public float scrollY;
        /** elements to fit */
        public List<MapElement> elements;

        public CameraUpdateParams(CameraUpdateType type) {
            this.type = type;
        }

        public void setPadding(int padding) {
            this.padding = padding;
            this.paddingLeft = padding;
            this.paddingTop = padding;
            this.paddingRight = padding;
            this.paddingBottom = padding;
        }
    }
}
