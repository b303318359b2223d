package com.didi.map.base;

import com.didi.map.core.point.DoublePoint;

/**
 * Stand-in for the vendor map engine's label on a route: its text, where it sits (x longitude, y latitude), its
 * kind and what it compares against the current route.
 */
public class TextLableOnRoute {
    public String name;
    public final DoublePoint position = new DoublePoint();
    public int type;
    public long routeID;
    public long eventId;
    public String chargeInfo;
    public String lable;
    public int diffTime;
    public int diffDistance;
    public int diffTrafficLights;
}
