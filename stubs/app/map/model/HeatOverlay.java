package app.map.model;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

/**
 * Stand-in for the vendor map engine's heat overlay: keeps its weighted points; updateData replaces them.
 */
public class HeatOverlay {
    public final String id;
    public final MapSettings options;
    public final DidiMap map;

    public HeatOverlay(String id, MapSettings options, DidiMap map) {
        this.id = id;
        this.options = options == null ? new MapSettings() : options;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public void updateData(List<MapSettings.HeatNode> nodes) {
        options.nodes.clear();
        if (nodes != null) {
            options.nodes.addAll(nodes);
        }
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
