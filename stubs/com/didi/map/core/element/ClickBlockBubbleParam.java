package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map engine's jam bubble element: where a traffic jam is on a route, how long it is, and
 * the pictures and videos of it.
 */
public class ClickBlockBubbleParam {
    public String routeId;
    public LatLng latLng;
    public String blockRoadName;
    public int updateInterval;
    public int blockLength;
    public String imgSource;
    public int priority;
    public int status;
    public long eventId;
    public int passTime;
    public long durationTime;
    /** The kind of jam the bubble shows (queue at lights, toll, exit...). */
    public int blockBubbleStatus;
    public int action;
    public List<String> blockImgUrl = new ArrayList<>();
    public List<String> thumbUrl = new ArrayList<>();
    public List<String> blockVideoUrls = new ArrayList<>();
    public List<String> blockVideoThumbUrls = new ArrayList<>();
}
