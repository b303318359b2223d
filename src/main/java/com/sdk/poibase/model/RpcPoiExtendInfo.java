package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * How a list shows a place that the POI service returns (POI SDK, written from its callers).
 */
public class RpcPoiExtendInfo implements Serializable {
    /** The icon left of the place's name. */
    public String poi_left_icon;
}
