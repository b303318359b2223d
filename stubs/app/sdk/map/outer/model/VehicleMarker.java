// Stand-in for the map SDK's vehicle (car) marker: a marker on the map moved to the car's matched position.
package app.sdk.map.outer.model;

import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

public class VehicleMarker {
    public final MapMarker marker;

    public VehicleMarker(DidiMap map, LatLng position, float heading) {
        marker = map.addMarker(new MarkerOptions(position).anchor(0.5F, 0.5F).rotation(heading));
    }

    public void moveTo(LatLng position, float heading) {
        marker.setPosition(position);
        marker.setRotation(heading);
    }

    public void update(boolean visible, LatLng position, float heading) {
        moveTo(position, heading);
        marker.setVisible(visible);
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public boolean isVisible() {
        return marker.isVisible();
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void remove() {
        marker.remove();
    }
}
