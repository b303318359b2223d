package com.didi.map.base;

/**
 * Stand-in for the vendor map engine's named route section: a point range of a line, its colour, type and road name.
 */
public class RouteSectionWithName {
    public int startNum;
    public int endNum;
    public int color;
    public int type;
    public String roadName;
}
