package navigation.view;

import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import app.navi.engine.CameraDescriptor;
import com.didi.map.outer.map.DidiMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cameras the guidance reports on the route (traffic cameras or the lane cameras), each one a marker on the
 * navigation view's map, keyed by the camera's id.
 */
public class NaviCameraManager {
    private final NavigationView view;
    private final Map<Long, MapMarker> markers = new HashMap<>();

    public NaviCameraManager(NavigationView view) {
        this.view = view;
    }

    public void showCameras(List<CameraDescriptor> cameras) {
        DidiMap map = view.getMap();
        if (cameras == null || map == null) {
            return;
        }
        for (CameraDescriptor camera : cameras) {
            if (camera.position == null || markers.containsKey(camera.markerId)) {
                continue;
            }
            MarkerOptions options = new MarkerOptions(camera.position).anchor(0.5F, 1.0F);
            markers.put(camera.markerId, map.addMarker(options));
        }
    }

    public void removeCamera(CameraDescriptor camera) {
        MapMarker marker = markers.remove(camera.markerId);
        if (marker != null) {
            marker.remove();
        }
    }

    public void clearCameras() {
        for (MapMarker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
    }

    /** Shows the cameras again on the map after a change of its state (the markers stay where they are). */
    public void refresh() {
        for (MapMarker marker : markers.values()) {
            marker.setVisible(true);
        }
    }

    public int size() {
        return markers.size();
    }
}
