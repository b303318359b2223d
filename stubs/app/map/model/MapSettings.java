package app.map.model;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map engine's heat overlay options: weighted points and the radius in pixels.
 */
public class MapSettings {
    public final List<HeatNode> nodes = new ArrayList<>();
    public int radius;

    public static class HeatNode {
        public final LatLng position;
        public final double value;

        public HeatNode(LatLng position, double value) {
            this.position = position;
            this.value = value;
        }
    }
}
