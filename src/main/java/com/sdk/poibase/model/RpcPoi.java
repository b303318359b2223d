package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A place that the POI service returns.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
}
