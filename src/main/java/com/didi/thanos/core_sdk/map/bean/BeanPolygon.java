package com.didi.thanos.core_sdk.map.bean;

import java.util.List;

/** One entry of the map component's "polygons" prop. */
public class BeanPolygon {
    public List<BeanPoint> points;
    public String fillColor;
    public String strokeColor;
    public int strokeWidth;
    public int zIndex;
}
