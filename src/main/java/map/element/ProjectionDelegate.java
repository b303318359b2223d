/*
 * Converts between LatLng and screen PointF, returns the visible region as QuadBounds, and gives
 * meters per pixel at a latitude; every call may throw MapNotExistApiException.
 */
package map.element;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.QuadBounds;

public interface ProjectionDelegate extends MapComponent {
    PointF toScreenPoint(LatLng location) throws MapNotExistApiException;

    LatLng fromScreenPoint(PointF point) throws MapNotExistApiException;

    QuadBounds getVisibleRegion() throws MapNotExistApiException;

    double metersPerPixel(double latitude) throws MapNotExistApiException;
}
