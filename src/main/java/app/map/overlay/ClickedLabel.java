package app.map.overlay;

import com.didi.common.map.model.LatLng;

/**
 * A text label of the base map that the user tapped.
 */
public class ClickedLabel {
    public String text;
    public LatLng position;
}
