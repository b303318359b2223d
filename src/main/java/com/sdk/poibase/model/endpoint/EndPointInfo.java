package com.sdk.poibase.model.endpoint;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Recommended end points for a destination. (POI SDK model, written from its callers.)
 */
public class EndPointInfo extends HttpResultBase {
}
