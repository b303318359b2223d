/*
 * Builds map camera updates by filling one of the map library's CameraUpdateParams, tagged with an
 * update type, and wrapping it in a CameraUpdate; no method here moves the camera itself. Methods
 * that take a list of LatLng first fold its non-null points into a LatLngBounds2 through the
 * builder, then hand the result on as bounds. The center-based variants fall back to a plain
 * center update when the list is null or empty. Padding values pass through as given, in left,
 * top, right, bottom order.
 */
package app.map.overlay;

import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdate.CameraUpdateParams;
import com.didi.common.map.model.LatLng;
import map.element.MapElement;

import java.util.List;

/**
 * 地图镜头工厂类
 */
public final class CameraUpdateFactory {

    /**
     * Copies all four camera fields from cp: skew becomes the library's tilt and rotate its
     * bearing, so a CameraPosition2 with skew 30 and rotate 90 yields tilt 30 and bearing 90.
     */
    public static CameraUpdate newCameraPosition(CameraPosition2 cp) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.CAMERA_POSITION);
        params.target = cp.target;
        params.zoom = cp.zoom;
        params.tilt = cp.skew;
        params.bearing = cp.rotate;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newLatLng(LatLng latlng) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.CENTER);
        params.target = latlng;
        // A zoom of -1.0 is set explicitly instead of being left at the params default.
        // newLatLngBoundsCenter and newLatLngBoundsCenterZoom can also end here when their point
        // list is empty.
        params.zoom = -1.0;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newElementsBounds(List<MapElement> elements, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ELEMENTS_BOUNDS_RECT);
        params.elements = elements;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newBounds(LatLngBounds2 bounds, int padding) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS);
        params.bounds = bounds;
        params.setPadding(padding);
        return new CameraUpdate(params);
    }

    public static CameraUpdate newBoundsRect(LatLngBounds2 bounds, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS_RECT);
        params.bounds = bounds;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        return new CameraUpdate(params);
    }

    /**
     * Null entries are skipped. An empty or all-null list is not special-cased, so the builder's
     * starting values (positive and negative infinity for latitude, NaN for longitude) become the
     * bounds corners.
     */
    public static CameraUpdate newLatLngBoundsRect(List<LatLng> latLngList, int left, int top, int right, int bottom) {
        final LatLngBounds2.Builder builder = LatLngBounds2.builder();
        for (LatLng point : latLngList) {
            if (point != null) {
                builder.include(point);
            }
        }
        return newBoundsRect(builder.build(), left, top, right, bottom);
    }

    /**
     * Differs from newLatLngBoundsRect in two ways: a null or empty list returns a center-only
     * update, and the BOUNDS_RECT params also carry center as the target alongside the bounds.
     */
    public static CameraUpdate newLatLngBoundsCenter(List<LatLng> latLngList, LatLng center, int left, int top, int right, int bottom) {
        if (latLngList == null || latLngList.isEmpty()) {
            return newLatLng(center);
        }
        final LatLngBounds2.Builder builder = LatLngBounds2.builder();
        for (LatLng point : latLngList) {
            if (point != null) {
                builder.include(point);
            }
        }
        LatLngBounds2 bounds = builder.build();

        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS_RECT);
        params.bounds = bounds;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        params.target = center;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newLatLngBoundsCenterZoom(List<LatLng> latLngList, LatLng center, int left, int top, int right, int bottom, float zoom) {
        if (latLngList == null || latLngList.isEmpty()) {
            // Only a positive zoom is honored on the empty-list path. Zoom 15 gives a CENTER_ZOOM
            // update at center, while zoom 0 or -1 falls through to newLatLng and its zoom of
            // -1.0.
            if (zoom > 0) {
                return newLatLngZoom(center, zoom);
            }
            return newLatLng(center);
        }
        final LatLngBounds2.Builder builder = LatLngBounds2.builder();
        for (LatLng point : latLngList) {
            if (point != null) {
                builder.include(point);
            }
        }
        LatLngBounds2 bounds = builder.build();

        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS_RECT);
        params.bounds = bounds;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        params.target = center;
        // With points present the zoom is stored unchecked, so a zero or negative value still
        // reaches the BOUNDS_RECT params.
        params.zoom = zoom;

        return new CameraUpdate(params);
    }

    /**
     * Sets the same bounds and padding fields as newBoundsRect, but is tagged BOUNDS_RECT_CENTER
     * and sets no target.
     */
    public static CameraUpdate newBoundsRectCenter(LatLngBounds2 bounds, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS_RECT_CENTER);
        params.bounds = bounds;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        return new CameraUpdate(params);
    }


    public static CameraUpdate newLatLngZoom(LatLng latlng, float zoom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.CENTER_ZOOM);
        params.target = latlng;
        params.zoom = zoom;
        return new CameraUpdate(params);
    }

    /**
     * x and y are stored as given in scrollX and scrollY, with no conversion here.
     */
    public static CameraUpdate scrollBy(float x, float y) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.SCROLL_BY);
        params.type = CameraUpdateParams.CameraUpdateType.SCROLL_BY;
        params.scrollX = x;
        params.scrollY = y;
        return new CameraUpdate(params);
    }

    /**
     * The amount goes into zoom, the same field that zoomTo and newLatLngZoom use for an absolute
     * level. Only the ZOOM_BY type tells them apart.
     */
    public static CameraUpdate zoomBy(float amount) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ZOOM_BY);
        params.zoom = amount;
        return new CameraUpdate(params);
    }

    /**
     * Zoom in and zoom out carry no values; only the update type is set.
     */
    public static CameraUpdate zoomIn() {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ZOOM_IN);
        return new CameraUpdate(params);
    }

    public static CameraUpdate zoomOut() {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ZOOM_OUT);
        return new CameraUpdate(params);
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ZOOM_TO);
        params.zoom = zoom;
        return new CameraUpdate(params);
    }

}
