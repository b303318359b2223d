package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A place that the POI service returns.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    /** How a list shows the place (its icon). */
    public RpcPoiExtendInfo extend_info;

    /** Whether the place has its base facts. */
    public boolean isBaseInfoValid() {
        return base_info != null;
    }

    /** Whether the place can be used: it has its base facts and a position. */
    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }
}
