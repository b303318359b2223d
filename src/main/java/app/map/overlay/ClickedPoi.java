package app.map.overlay;

import com.didi.common.map.model.LatLng;

/**
 * A point of interest of the base map that the user tapped.
 */
public class ClickedPoi {
    public String id;
    public String name;
    public LatLng position;
}
