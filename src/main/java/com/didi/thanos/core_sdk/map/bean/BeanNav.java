package com.didi.thanos.core_sdk.map.bean;

/** The page's startNav argument: navigate from (fromLat, fromLng) to (toLat, toLng). */
public class BeanNav {
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
}
