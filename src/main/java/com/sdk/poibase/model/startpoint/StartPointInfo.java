package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Recommended start points around a position. (POI SDK model, written from its callers.)
 */
public class StartPointInfo extends HttpResultBase {
}
