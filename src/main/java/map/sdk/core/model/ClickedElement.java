package map.sdk.core.model;

import com.didi.common.map.model.LatLng;

/**
 * A map element that the user tapped: its id, type and where it is.
 */
public class ClickedElement {
    public String id;
    public int type;
    public LatLng position;
}
