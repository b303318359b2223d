/*
 * Null-safe holder for a DataOverlay heat map: each method does nothing, or getId returns an empty
 * string, when the overlay is null, and updateData also ignores a null point list.
 */
package app.map.overlay;

import map.element.DataOverlay;

import java.util.List;

public class HeatMapWrapper {
    public DataOverlay heatMap;

    public HeatMapWrapper(DataOverlay heatmap) {
        this.heatMap = heatmap;
    }

    public String getId() {
        if (heatMap == null) {
            return "";
        }
        return this.heatMap.getId();
    }

    public void remove() {
        if (heatMap == null) {
            return;
        }
        this.heatMap.remove();
    }

    public void updateData(List<HeatPoint> points) {
        if (points == null) {
            return;
        }
        if (heatMap != null) {
            heatMap.updateData(points);
        }
    }
}
