/*
 * Draws an outline through a set of points on the map as one closed polyline shape. The
 * constructor copies the points into an array one slot longer than the input and puts the first
 * point in the last slot, so the line returns to where it started. It then configures a
 * PolylineShape with color, width, geodesic and below-route flags and registers it with the
 * overlay. The getters and setters forward to that one shape, and setRoutePoints closes the ring
 * again before replacing the points.
 */
package map.collision.window;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

import app.map.render.BaseOverlay;
import app.map.render.OverlayManager;

public abstract class BasePolyline extends BaseOverlay {
    public final PolylineShape polyline;

    /**
     * The points array must hold at least one point, because points[0] is read to close the ring;
     * an empty array throws ArrayIndexOutOfBoundsException here.
     */
    public BasePolyline(@NonNull OverlayManager overlayManager, @NonNull BaseOverlay.BaseOption options, LatLng[] points, int color, float width, boolean geodesic, boolean bellowRoute) {
        super(overlayManager, options);
        // Close the ring by repeating the first point at the end.
        LatLng[] closedPoints = new LatLng[points.length + 1];
        System.arraycopy(points, 0, closedPoints, 0, points.length);
        closedPoints[points.length] = points[0];
        PolylineShape.Options polylineOptions = new PolylineShape.Options();
        polylineOptions.setBellowRoute(bellowRoute);
        polylineOptions.setColor(color);
        polylineOptions.setWidth(width);
        polylineOptions.setRoutePoints(closedPoints);
        polylineOptions.setGeodesic(geodesic);
        options.attachOptions(polylineOptions);
        this.polyline = new PolylineShape(overlayManager, polylineOptions);
        this.addShape(this.polyline);
    }

    public int getColor() {
        return this.polyline.getColor();
    }

    public float getWidth() {
        return this.polyline.getWidth();
    }

    /**
     * This changes only the outline shape; subclasses that own more shapes, such as
     * PolygonOverlay, call this and then update their own shapes.
     */
    public void applyBellowRoute(boolean bellowRoute) {
        this.polyline.setBellowRoute(bellowRoute);
    }

    public void setColor(int color) {
        this.polyline.setColor(color);
    }

    public void setWidth(float width) {
        this.polyline.setWidth(width);
    }

    /**
     * For example, points A, B, C become A, B, C, A before they reach the shape, so callers always
     * pass the open ring.
     */
    public void setRoutePoints(LatLng[] points) {
        LatLng[] closedPoints = new LatLng[points.length + 1];
        System.arraycopy(points, 0, closedPoints, 0, points.length);
        closedPoints[points.length] = points[0];
        this.polyline.setRoutePoints(closedPoints);
    }
}
