package com.didi.navi.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The traffic sections ahead on the route as the guidance engine reports them, with the distance (metres) and time
 * (seconds) left and where the report comes from.
 */
public class NavTrafficSectionSegments {
    public int from;
    public int leftDistance;
    public int leftTime;
    public long eventId;
    public List<NavTrafficSection> navTrafficSectionList = new ArrayList<>();
}
