package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/**
 * The future-traffic hint of a route: its text, where on the route it points, and the tag the route service gave it.
 */
public class FutureTrafficDescriptor {
    public String toastInfo;
    public LatLng tagPosition;
    public String tagValue;

    @Override
    public String toString() {
        return "FutureTrafficDescriptor{toastInfo=" + toastInfo + ", tagPosition=" + tagPosition + ", tagValue=" + tagValue + "}";
    }
}
