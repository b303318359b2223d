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
     * Copies target, zoom, tilt and bearing out of the position, so later changes to cp do not
     * affect the returned update.
     */
    public static CameraUpdate newCameraPosition(CameraPosition2 cp) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.CAMERA_POSITION);
        params.b = cp.target;
        params.c = cp.zoom;
        params.j = cp.skew;
        params.k = cp.rotate;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newLatLng(LatLng latlng) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.CENTER);
        params.b = latlng;
        // Zoom is stored as -1 rather than left unset. newLatLngBoundsCenterZoom falls back here
        // when its zoom is zero or negative.
        params.c = -1.0;
        return new CameraUpdate(params);
    }

    /**
     * The element list is stored as given, not copied. Insets follow the same d, e, f, g order
     * (left, top, right, bottom) as the other rect factories.
     */
    public static CameraUpdate newElementsBounds(List<MapElement> elements, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ELEMENTS_BOUNDS_RECT);
        params.n = elements;
        params.d = left;
        params.e = top;
        params.f = right;
        params.g = bottom;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newBounds(LatLngBounds2 bounds, int padding) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS);
        params.h = bounds;
        // Padding goes through the params' own setter, not a field, unlike the four-sided inset
        // variants.
        params.b(padding);
        return new CameraUpdate(params);
    }

    public static CameraUpdate newBoundsRect(LatLngBounds2 bounds, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS_RECT);
        params.h = bounds;
        params.d = left;
        params.e = top;
        params.f = right;
        params.g = bottom;
        return new CameraUpdate(params);
    }

    /**
     * Null points are skipped. An empty or all-null list is not caught here, so the builder's
     * start values (infinite latitudes, NaN longitudes) reach newBoundsRect.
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

    public static CameraUpdate newLatLngBoundsCenter(List<LatLng> latLngList, LatLng center, int left, int top, int right, int bottom) {
        // Only a null or empty list falls back to a plain center move. A list holding only nulls
        // still builds bounds from the builder's start values.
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
        params.h = bounds;
        params.d = left;
        params.e = top;
        params.f = right;
        params.g = bottom;
        // The center is passed along with the bounds, so the update carries both a fit area and a
        // center.
        params.b = center;
        return new CameraUpdate(params);
    }

    public static CameraUpdate newLatLngBoundsCenterZoom(List<LatLng> latLngList, LatLng center, int left, int top, int right, int bottom, float zoom) {
        if (latLngList == null || latLngList.isEmpty()) {
            // A zoom of zero or below is treated as absent in the fallback and the current zoom is
            // kept.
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
        params.h = bounds;
        params.d = left;
        params.e = top;
        params.f = right;
        params.g = bottom;
        params.b = center;
        // Unlike the fallback path, zoom is stored here even when it is zero or negative.
        params.c = zoom;

        return new CameraUpdate(params);
    }

    public static CameraUpdate newBoundsRectCenter(LatLngBounds2 bounds, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.BOUNDS_RECT_CENTER);
        params.h = bounds;
        params.d = left;
        params.e = top;
        params.f = right;
        params.g = bottom;
        return new CameraUpdate(params);
    }


    public static CameraUpdate newLatLngZoom(LatLng latlng, float zoom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.CENTER_ZOOM);
        params.b = latlng;
        params.c = zoom;
        return new CameraUpdate(params);
    }

    public static CameraUpdate scrollBy(float x, float y) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.SCROLL_BY);
        params.a = CameraUpdateParams.CameraUpdateType.SCROLL_BY;
        params.l = x;
        params.m = y;
        return new CameraUpdate(params);
    }

    public static CameraUpdate zoomBy(float amount) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.CameraUpdateType.ZOOM_BY);
        params.c = amount;
        return new CameraUpdate(params);
    }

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
        params.c = zoom;
        return new CameraUpdate(params);
    }

}
