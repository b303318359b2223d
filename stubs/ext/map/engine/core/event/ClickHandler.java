package ext.map.engine.core.event;

import com.didi.map.outer.model.LatLng;

/**
 * Stand-in for the vendor map engine's handler of clicks on map elements (engine elements, POIs, labels).
 */
public interface ClickHandler {
    void onElementClick(String id);

    void onPoiClick(String name, LatLng position);

    void onLabelClick(String name, LatLng position);
}
