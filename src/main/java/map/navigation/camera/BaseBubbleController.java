package map.navigation.camera;

import com.didi.map.outer.map.DidiMap;

import navigation.view.NavigationView;

/**
 * Base of the bubbles the navigation view puts on its map: the view and its map.
 */
public class BaseBubbleController {
    public final NavigationView view;

    public BaseBubbleController(NavigationView view) {
        this.view = view;
    }

    /** The view's map; null before it has one. */
    public DidiMap getMap() {
        return view.getMap();
    }
}
