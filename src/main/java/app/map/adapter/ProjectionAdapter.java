/*
 * Converts between screen pixels and geographic coordinates for a DidiMap, using a
 * ProjectionWrapper taken from the map once in the constructor. Each conversion turns its argument
 * into the native type with Converter, asks the projection, and converts the answer back. With a
 * null map the projection stays null, and every method then returns null or 0 instead of throwing.
 */
package app.map.adapter;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.map.outer.map.DidiMap;

import app.map.adapter.convert.Converter;
import map.element.ProjectionDelegate;
import app.map.overlay.QuadBounds;
import app.map.camera.ProjectionWrapper;

public class ProjectionAdapter implements ProjectionDelegate {

    /**
     * Captured only once, at construction, and never refreshed afterwards.
     */
    public ProjectionWrapper projection;

    public ProjectionAdapter(DidiMap map) {
        if (map != null) {
            this.projection = map.W0();
        }
    }

    @Override
    public LatLng fromScreenPoint(PointF screenPoint) throws MapNotExistApiException {
        if (projection == null) {
            return null;
        }

        com.didi.common.map.model.LatLng latLng = Converter.fromNativeLatLng(projection
                .fromScreenLocation(Converter.toNativePoint(screenPoint)));
        return latLng;
    }

    @Override
    public PointF toScreenPoint(LatLng latLng) throws MapNotExistApiException {
        if (projection == null) {
            return null;
        }

        PointF pointF = Converter.fromNativePoint(projection.toScreenLocation(
                Converter.toNativeLatLng(latLng)));
        return pointF;
    }

    @Override
    public QuadBounds getVisibleRegion() {
        if (projection == null) {
            return null;
        }

        return Converter.fromNativeRegion(projection.getVisibleRegion());
    }

    @Override
    public double metersPerPixel(double latitude) {
        if (projection == null) {
            // Zero stands for "no projection". A caller that divides by this result must check for
            // it first.
            return 0;
        }
        return projection.metersPerPixel(latitude);
    }
}
