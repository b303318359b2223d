/*
 * Null-tolerant front for a CollisionDelegate. Each of its six methods forwards to the delegate
 * when one is set and otherwise does nothing, and addMarker returns null in that case. The
 * delegate field is public, so it can be swapped or cleared after construction, and later calls
 * follow its current value.
 */
package app.map.overlay.collision;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.CollisionInfoWindowOptionDelegate;
import com.didi.common.map.model.collision.CollisionMarker;

import app.map.overlay.MapOverlay2;

import java.util.List;

public class CollisionMarkerWrapper {

    public CollisionDelegate delegate;

    public CollisionMarkerWrapper(CollisionDelegate delegate) {
        this.delegate = delegate;
    }

    public void setInfoWindow(MapOverlay2 config,
                              CollisionInfoWindowOptionDelegate windowDelegate) {
        if (delegate != null) {
            delegate.setInfoWindow(config, windowDelegate);
        }
    }

    public CollisionMarker addMarker(CollisionMarkerOptions options) {
        // A null result can mean no delegate or a null from the delegate itself; callers cannot
        // tell the two apart here.
        return delegate != null ? delegate.addMarker(options) : null;
    }

    public void setPoints(List<LatLng> points) {
        if (delegate != null) {
            delegate.setPoints(points);
        }
    }

    public void clear() {
        if (delegate != null) {
            delegate.clear();
        }
    }

    public void remove() {
        if (delegate != null) {
            delegate.remove();
        }
    }

    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (delegate != null) {
            delegate.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
