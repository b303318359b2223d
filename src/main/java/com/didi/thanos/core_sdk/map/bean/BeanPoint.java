package com.didi.thanos.core_sdk.map.bean;

/** A coordinate a page hands to the map component (degrees). */
public class BeanPoint {
    public double latitude;
    public double longitude;
}
