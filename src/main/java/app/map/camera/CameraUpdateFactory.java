/*
 * Builds camera update commands for the map. Each static method creates a new CameraUpdateParams,
 * stores a numeric type code and only the fields that code uses, then wraps the result in a
 * CameraUpdateHolder. Nothing is applied here: the holder is passed on, and the receiving side
 * reads params.type to know which fields matter. Some fields serve more than one code. For
 * example, x and y hold screen scroll coordinates for type 12 and anchor proportions for type 6,
 * so a type must always be set together with its own fields. Two methods only delegate to others
 * and build identical params.
 */
package app.map.camera;

import android.graphics.Point;

import com.didi.map.common.ApolloHawaii;

import app.map.sdk.engine.camera.update.CameraUpdateParams;
import app.map.model.MapOverlay2;

import java.util.List;

public final class CameraUpdateFactory {
    /**
     * Type 6 with only the camera position. x and y keep their defaults here, while
     * newCameraPositionAt sends the same code with an anchor stored in them.
     */
    public static CameraUpdateHolder newCameraPositionZero(com.didi.map.outer.model.CameraPosition position) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 6;
        params.cameraPosition = position;
        return new CameraUpdateHolder(params);
    }

    /**
     * Shares type 18 with newCameraPositionBearingTilt, but leaves bearing and tilt at their field
     * defaults instead of setting them.
     */
    public static CameraUpdateHolder newCameraPositionDefault(com.didi.map.outer.model.CameraPosition position) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 18;
        params.cameraPosition = position;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraPositionBearingTilt(com.didi.map.outer.model.CameraPosition position, float bearing, float tilt) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 18;
        params.cameraPosition = position;
        params.bearing = bearing;
        params.tilt = tilt;
        return new CameraUpdateHolder(params);
    }

    /**
     * Uses the same fields as newCameraPositionBearingTilt and differs only in the type code: 16
     * here, 18 there and 20 in newCameraPositionBearingTiltHigh.
     */
    public static CameraUpdateHolder newCameraPositionBearingTiltLow(com.didi.map.outer.model.CameraPosition position, float bearing, float tilt) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 16;
        params.cameraPosition = position;
        params.bearing = bearing;
        params.tilt = tilt;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraPositionZoom(com.didi.map.outer.model.CameraPosition position) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 14;
        params.cameraPosition = position;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraPositionBearingTiltHigh(com.didi.map.outer.model.CameraPosition position, float bearing, float tilt) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 20;
        params.cameraPosition = position;
        params.bearing = bearing;
        params.tilt = tilt;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraPositionLevel15(com.didi.map.outer.model.CameraPosition position) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 15;
        params.cameraPosition = position;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraPositionAuto(com.didi.map.outer.model.CameraPosition position) {
        CameraUpdateParams params = new CameraUpdateParams();
        // The code depends on a static flag read at call time. If useNewCameraPosition is true the
        // update is type 17; otherwise it is 6, the same as newCameraPositionZero. Changing the
        // flag later does not alter holders already built.
        int type = (ApolloHawaii.useNewCameraPosition ? 17 : 6);
        params.type = type;
        params.cameraPosition = position;
        return new CameraUpdateHolder(params);
    }

    /**
     * Type 13 fits the camera to a list of overlays rather than to explicit bounds. The list
     * reference is stored as passed, not copied, and the four paddings go into the same fields the
     * padded-bounds builders use.
     */
    public static CameraUpdateHolder newLatLngBoundsFromMarkers(List<MapOverlay2> markers, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 13;
        params.markers = markers;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newLatLng(com.didi.map.outer.model.LatLng latLng) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 7;
        params.latLng = latLng;
        return new CameraUpdateHolder(params);
    }

    /**
     * A single padding uses the bounds and padding fields, while the four-sided builders below
     * write paddedBounds and paddingLeft through paddingBottom. The two sets are separate, so a
     * type 9 update carries nothing in paddedBounds.
     */
    public static CameraUpdateHolder newLatLngBounds(com.didi.map.outer.model.LatLngBounds bounds, int padding) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 9;
        params.bounds = bounds;
        params.padding = padding;
        return new CameraUpdateHolder(params);
    }

    /**
     * Type 21 combines a target, four paddings and a zoom. It writes latLng as newLatLng does and
     * zoom as newLatLngZoom does, but newLatLngZoom keeps its target in latLngWithZoom instead.
     */
    public static CameraUpdateHolder newLatLngZoomPadding(com.didi.map.outer.model.LatLng latLng, int left, int top, int right, int bottom, float zoom) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 21;
        params.latLng = latLng;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        params.zoom = zoom;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newLatLngBoundsPadding(com.didi.map.outer.model.LatLngBounds bounds, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 11;
        params.paddedBounds = bounds;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        return new CameraUpdateHolder(params);
    }

    /**
     * Sets the same fields as newLatLngBoundsPadding; only the code differs, 19 here against 11.
     */
    public static CameraUpdateHolder newLatLngBoundsPaddingFit(com.didi.map.outer.model.LatLngBounds bounds, int left, int top, int right, int bottom) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 19;
        params.paddedBounds = bounds;
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
        return new CameraUpdateHolder(params);
    }

    /**
     * The target goes in latLngWithZoom, not latLng, so an update built here leaves latLng null.
     */
    public static CameraUpdateHolder newLatLngZoom(com.didi.map.outer.model.LatLng latLng, float zoom) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 8;
        params.latLngWithZoom = latLng;
        params.zoom = zoom;
        return new CameraUpdateHolder(params);
    }

    /**
     * An absolute scroll stores x and y, while newCameraScrollBy below stores relative deltaX and
     * deltaY under type 2.
     */
    public static CameraUpdateHolder newCameraScrollTo(float x, float y) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 12;
        params.x = x;
        params.y = y;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraScrollBy(float deltaX, float deltaY) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 2;
        params.deltaX = deltaX;
        params.deltaY = deltaY;
        return new CameraUpdateHolder(params);
    }

    /**
     * Three zoom fields are kept apart: zoomLevel for an absolute level (type 4), zoomDelta for a
     * relative change (type 3), and focusZoomDelta with focus for a change about a screen Point
     * (type 5).
     */
    public static CameraUpdateHolder newCameraZoomTo(float zoomLevel) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 4;
        params.zoomLevel = zoomLevel;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraZoomDeltaAtPoint(float zoomDelta, Point focus) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 5;
        params.focusZoomDelta = zoomDelta;
        params.focus = focus;
        return new CameraUpdateHolder(params);
    }

    /**
     * Zoom in and zoom out (types 0 and 1) carry no fields; only the code is sent.
     */
    public static CameraUpdateHolder newCameraZoomIn() {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 0;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraZoomOut() {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 1;
        return new CameraUpdateHolder(params);
    }

    public static CameraUpdateHolder newCameraZoomDelta(float zoomDelta) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 3;
        params.zoomDelta = zoomDelta;
        return new CameraUpdateHolder(params);
    }

    /** The camera at the position with the target at the screen point given as proportions of the view. */
    public static CameraUpdateHolder newCameraPositionAt(com.didi.map.outer.model.CameraPosition position, float anchorX,
                                                         float anchorY) {
        // Reuses type 6 and the x and y fields that newCameraScrollTo uses for scroll coordinates.
        // Here those fields hold the anchor proportions.
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 6;
        params.cameraPosition = position;
        params.x = anchorX;
        params.y = anchorY;
        return new CameraUpdateHolder(params);
    }

    /** The camera at the position, turned and tilted about the pivot (proportions of the view). */
    public static CameraUpdateHolder newCameraPositionWithPivot(com.didi.map.outer.model.CameraPosition position,
                                                                float pivotX, float pivotY) {
        // Returns exactly what newCameraPositionAt builds, so a pivot and an anchor end up in the
        // same x and y fields.
        return newCameraPositionAt(position, pivotX, pivotY);
    }

    /** The camera where it is, with the bearing and tilt given. */
    public static CameraUpdateHolder newBearingTilt(float bearing, float tilt) {
        // Type 22 sets only bearing and tilt and leaves cameraPosition null, unlike the
        // position-based bearing and tilt builders above.
        CameraUpdateParams params = new CameraUpdateParams();
        params.type = 22;
        params.bearing = bearing;
        params.tilt = tilt;
        return new CameraUpdateHolder(params);
    }

    /** The map rotated and skewed (bearing and tilt) in place. */
    public static CameraUpdateHolder rotateAndSkew(float rotate, float skew) {
        // rotate becomes the bearing and skew becomes the tilt, passed unchanged to
        // newBearingTilt.
        return newBearingTilt(rotate, skew);
    }
}
