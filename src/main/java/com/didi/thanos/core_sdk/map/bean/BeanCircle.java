package com.didi.thanos.core_sdk.map.bean;

/** One entry of the map component's "circles" prop: center (or top-level coordinate), radius in metres, colours, stroke in Weex units. */
public class BeanCircle {
    public BeanPoint center;
    public double latitude;
    public double longitude;
    public double radius;
    public int strokeWidth;
    public String strokeColor;
    public String fillColor;
}
