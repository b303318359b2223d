package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Facts about a destination point. (POI SDK model, written from its callers.)
 */
public class DestinationPointInfo extends HttpResultBase {
}
