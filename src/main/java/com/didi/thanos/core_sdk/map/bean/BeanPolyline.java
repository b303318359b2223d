package com.didi.thanos.core_sdk.map.bean;

import java.util.List;

/** One entry of the map component's "polylines" prop. */
public class BeanPolyline {
    public List<BeanPoint> points;
    public String color;
    public int lineWidth;
    public boolean dottedLine;
}
