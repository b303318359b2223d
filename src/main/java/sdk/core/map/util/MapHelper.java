package sdk.core.map.util;

import com.didi.map.outer.map.DidiMap;

/** Map helpers of the navigation SDK. */
public final class MapHelper {

    private MapHelper() {
    }

    /** While guiding, the map's gestures (scroll, zoom, rotate, tilt) are off; in the overview they are on. */
    public static void setNaviGestureEnabled(DidiMap map, boolean guiding) {
        if (map == null || map.getUiSettings() == null) {
            return;
        }
        map.getUiSettings().setAllGesturesEnabled(!guiding);
    }
}
