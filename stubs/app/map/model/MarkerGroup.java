package app.map.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map engine's marker group: a set of the map's markers, by id, shown, hidden,
 * updated and removed together.
 */
public class MarkerGroup {
    public final String id;
    public final DidiMap map;
    public final List<String> markerIds = new ArrayList<>();
    public boolean allowClick = true;
    public boolean collisionEnabled;

    public MarkerGroup(String id, DidiMap map) {
        this.id = id;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    private MapMarker find(String markerId) {
        for (MapMarker marker : map.markers) {
            if (marker.getId().equals(markerId)) {
                return marker;
            }
        }
        return null;
    }

    public boolean containsMarker(String markerId) {
        return markerIds.contains(markerId);
    }

    public void removeMarker(String markerId) {
        if (markerIds.remove(markerId)) {
            MapMarker marker = find(markerId);
            if (marker != null) {
                marker.remove();
            }
        }
    }

    public boolean updateMarkerOption(String markerId, MarkerOptions options) {
        MapMarker marker = containsMarker(markerId) ? find(markerId) : null;
        if (marker == null) {
            return false;
        }
        marker.setOptions(options);
        return true;
    }

    public boolean setMarkerVisible(String markerId, boolean visible) {
        MapMarker marker = containsMarker(markerId) ? find(markerId) : null;
        if (marker == null) {
            return false;
        }
        marker.setVisible(visible);
        return true;
    }

    public boolean isMarkerShown(String markerId) {
        MapMarker marker = containsMarker(markerId) ? find(markerId) : null;
        return marker != null && marker.isVisible();
    }

    public List<String> getMarkerIds() {
        return new ArrayList<>(markerIds);
    }

    public void setAllowClick(boolean allow) {
        allowClick = allow;
    }

    public void setCollisionEnabled(boolean enabled) {
        collisionEnabled = enabled;
    }

    public void remove() {
        for (String markerId : getMarkerIds()) {
            removeMarker(markerId);
        }
        map.removeOverlay(this);
    }
}
