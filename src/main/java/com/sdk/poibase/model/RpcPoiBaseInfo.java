package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The base facts of a place that the POI service returns: id, name, address, position and city.
 */
public class RpcPoiBaseInfo implements Serializable, Cloneable {
    public String poi_id;
    public String displayname;
    public String address;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String country;
    public int countryId;
    public String countryCode;
    public String srctag;

    @Override
    public RpcPoiBaseInfo clone() {
        try {
            return (RpcPoiBaseInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
