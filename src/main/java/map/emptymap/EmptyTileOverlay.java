/*
 * Data overlay that drops every heat-point update, reports an empty id and does nothing on remove;
 * the constructor ignores both the id and the color.
 */
package map.emptymap;

import map.element.DataOverlay;
import app.map.overlay.HeatPoint;

import java.util.List;

/***
 * empty dataoverlay
 */
public class EmptyTileOverlay implements DataOverlay {
    public EmptyTileOverlay(String id, String color) {

    }

    @Override
    public void updateData(List<HeatPoint> data) {

    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public void remove() {

    }

}
