package com.didi.thanos.core_sdk.map.bean;

/** The map's center as the component answers a page (degrees). */
public class BeanCenter {
    public double latitude;
    public double longitude;
}
