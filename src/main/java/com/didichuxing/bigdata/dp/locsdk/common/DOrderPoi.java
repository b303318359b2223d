/*
 * Mutable holder pairing travel and order identifiers with a start and end POI; every field starts
 * null.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import com.sdk.poibase.model.RpcPoiBaseInfo;

public class DOrderPoi {

    public String travelId = null;
    public String orderId = null;
    public RpcPoiBaseInfo start = null;
    public RpcPoiBaseInfo end = null;
}
