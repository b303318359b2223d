package com.didi.thanos.core_sdk.map.bean;

/** The map component's "router" prop: the route to show, from startPoint (else the last location) to endPoint. */
public class BeanRouter {
    public BeanPoint startPoint;
    public BeanPoint endPoint;
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
}
