/*
 * Common view of a placed map element: its points, tag, id, z-index, visibility and clickability,
 * plus ElementOptions that can be read and reapplied.
 */
package map.element;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface MapElement{

    List<LatLng> getPoints();

    ElementOptions getOptions();
    void applyOptions(ElementOptions options);


    Object getTag();

    String getId();

    int getZIndex();

    void setZIndex(int zIndex);

    public boolean isClickable();

    public boolean isVisible();

    public void setVisible(boolean visible);
}
