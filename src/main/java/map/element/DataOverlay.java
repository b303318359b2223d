/*
 * Contract for an overlay with a string id, fed with HeatPoint lists and removable.
 */
package map.element;

import app.map.overlay.HeatPoint;

import java.util.List;

public interface DataOverlay {

    void remove();

    void updateData(List<HeatPoint> data);

    String getId();

}
