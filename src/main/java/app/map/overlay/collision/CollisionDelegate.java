/*
 * Backend that builds and manages collision markers. addMarker turns CollisionMarkerOptions into a
 * CollisionMarker; the remaining methods set points, padding and info windows, or clear and
 * remove. CollisionMarkerWrapper forwards to it.
 */
package app.map.overlay.collision;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.CollisionInfoWindowOptionDelegate;
import com.didi.common.map.model.collision.CollisionMarker;

import app.map.overlay.MapOverlay2;

import java.util.List;

public interface CollisionDelegate {

    CollisionMarker addMarker(CollisionMarkerOptions options);

    void clear();

    void setInfoWindow(MapOverlay2 config, CollisionInfoWindowOptionDelegate delegate);

    void setPadding(int left, int top, int right, int bottom);

    void setPoints(List<LatLng> points);

    void remove();
}
