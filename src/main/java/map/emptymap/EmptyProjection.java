/*
 * Projection with no map behind it: every coordinate maps to the screen origin, and every screen
 * point maps to latitude and longitude 0, 0.
 */
package map.emptymap;

import android.content.Context;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.ProjectionDelegate;
import app.map.overlay.QuadBounds;

public class EmptyProjection implements ProjectionDelegate {

    public EmptyProjection(final String apiKey) {
    }

    public EmptyProjection(String key, Context context) {

    }

    @Override
    public PointF toScreenPoint(LatLng latLng) throws MapNotExistApiException {
        // Builds a new PointF(0, 0) on each call.
        return new PointF(0, 0);
    }

    @Override
    public double metersPerPixel(double latitude) throws MapNotExistApiException {
        // Returns 0; dividing a distance by this gives Infinity or NaN in double arithmetic.
        return 0;
    }

    @Override
    public LatLng fromScreenPoint(PointF screenPoint) throws MapNotExistApiException {
        return new LatLng(0, 0);
    }

    @Override
    public QuadBounds getVisibleRegion()
            throws MapNotExistApiException {
        // All four corners are the same point, so the visible region has zero area.
        return new QuadBounds(new LatLng(0,0),new LatLng(0,0),new LatLng(0,0),new LatLng(0,0));
    }
}
