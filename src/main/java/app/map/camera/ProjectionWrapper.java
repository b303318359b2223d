/*
 * Wraps a projection delegate that converts between screen Points and LatLng, reports the visible
 * region and gives meters per pixel at a latitude. release drops the delegate, and after that
 * every method returns early. Object results become null and metersPerPixel returns 0, so callers
 * must handle those values once the wrapper is released.
 */
package app.map.camera;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.IProjectionDelegate;
import com.didi.map.outer.model.LatLng;

import app.map.model.VisibleRegion;

public final class ProjectionWrapper {
    public IProjectionDelegate projectionDelegate;

    public ProjectionWrapper(IProjectionDelegate projectionDelegate) {
        super();
        this.projectionDelegate = projectionDelegate;
    }

    public void release() {
        if(this.projectionDelegate != null) {
            this.projectionDelegate = null;
        }
    }

    public LatLng fromScreenLocation(@NonNull Point point) {
        if(this.projectionDelegate == null) {
            return null;
        }

        return this.projectionDelegate.fromScreenLocation(point);
    }

    public VisibleRegion getVisibleRegion() {
        if(this.projectionDelegate == null) {
            return null;
        }

        return this.projectionDelegate.getVisibleRegion();
    }

    /**
     * A result of 0 means there is no delegate, not a real scale, so check it before dividing by
     * it.
     */
    public double metersPerPixel(double latitude) {
        if(this.projectionDelegate == null) {
            return 0;
        }

        return this.projectionDelegate.metersPerPixel(latitude);
    }

    public Point toScreenLocation(@NonNull LatLng latLng) {
        if(this.projectionDelegate == null) {
            return null;
        }

        return this.projectionDelegate.toScreenLocation(latLng);
    }
}
