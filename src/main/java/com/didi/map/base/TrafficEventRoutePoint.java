package com.didi.map.base;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A traffic event (accident, closure) on a route, as the guidance engine reports it and the route bubbles show it.
 */
public class TrafficEventRoutePoint {
    public long eventId;
    public int coorIdx;
    public int shapeOffset;
    public LatLng pos;
    public int mSubId;
    public int mType;
    public int minShowLevel;
    public int vPriority;
    /** 0 hide, 1 show, 2 update. */
    public int status;
    public String thumbnail_url;
    public String vThumbnailUrl;
    public String[] bubbleTextNav;
    public final List<String> bubbleText = new ArrayList<>();

    public static String navBubbleToString(TrafficEventRoutePoint point) {
        if (point == null) {
            return "null";
        }
        return "{eventId=" + point.eventId + ", type=" + point.mType + "/" + point.mSubId + ", status=" + point.status
                + ", pos=" + point.pos + ", texts=" + Arrays.toString(point.bubbleTextNav) + "}";
    }
}
