/*
 * Bridges the app's collision-delegate interface onto a vendor CollisionGroup. addMarker converts
 * the app options, has the group build the vendor overlay, and returns it wrapped in
 * CollisionMarkerAdapter and then in the common CollisionMarker. Route points, info windows,
 * padding and removal are forwarded the same way, after conversion. The group field is the only
 * state, and every method checks it for null, so an adapter built over a null group does nothing.
 */
package map.collision;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.CollisionInfoWindowOptionDelegate;
import com.didi.common.map.model.collision.CollisionMarker;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionInfoWindowOption;

import app.map.adapter.convert.Converter;
import app.map.overlay.MapOverlay2;
import app.map.overlay.collision.CollisionDelegate;
import app.map.overlay.collision.CollisionMarkerOptions;

import java.util.List;

public class CollisionGroupAdapter implements CollisionDelegate {
    public CollisionGroup group;

    public CollisionGroupAdapter(CollisionGroup group) {
        this.group = group;
    }

    @Override
    public CollisionMarker addMarker(CollisionMarkerOptions option) {

        // A null option or a null group returns null and adds nothing.
        if (option != null && group != null) {
            // The converted options go to the group, while the caller's original options stay on
            // the returned CollisionMarker.
            com.didi.map.outer.model.CollisionMarker marker = group.addCollisionOverlay(Converter.toCollisionMarkerOption(option));
            return new CollisionMarker(new CollisionMarkerAdapter(marker), option);
        }
        return null;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (group != null) {
            // The points are converted to the vendor LatLng type before they are passed as the
            // collision route.
            group.addRoute4Collision(Converter.toOuterLatLngList(points));
        }
    }

    @Override
    public void clear() {

        if (group != null) {
            // Only the collision route is cleared; markers already added stay until they are
            // removed.
            group.clearRoute4Collision();
        }
    }

    @Override
    public void setInfoWindow(MapOverlay2 overlay, CollisionInfoWindowOptionDelegate infoWindow) {
        // Conversion runs before the group check, and a null result skips the call.
        CollisionInfoWindowOption option = Converter.toCollisionInfoWindowOption(infoWindow);

        if (group != null && option != null) {
            // The overlay's id keys this info window inside the group.
            group.addCollisionInfowindow(overlay.getId(), option);
        }
    }

    @Override
    public void remove() {

        if (group != null) {
            group.remove();
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {

        if (group != null) {
            group.setPadding(left, top, right, bottom);
        }
    }
}
