package navigation.view;

import app.map.model.MapOverlay2;

/** A route bubble the navigation view shows: its route and its overlay on the map. */
public class BubbleItem {
    public String routeId;
    public MapOverlay2 overlay;
}
