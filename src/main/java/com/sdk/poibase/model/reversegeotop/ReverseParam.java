package com.sdk.poibase.model.reversegeotop;

import java.io.Serializable;

/**
 * The request of the places at a position (reversegeotop) (POI SDK, written from its callers.)
 */
public class ReverseParam implements Serializable {
    public int productid;
    public String isPassenger;
    public String mapType;
    public double reverseLng;
    public double reverseLat;
    public double userLng;
    public double userLat;
    public boolean isHistory;
    public boolean isFilterRecom;
    public boolean isFence;
    public String passengerId;
    public String userId;
    public String strategy;
    public String mapSdkType;
    public float accuracy;
    public String provider;
    public int passengerType;
    public String maplevel;
    public String callerId;
    public String extendParam;
}
