package com.sdk.poibase.model.dropoff;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Drop-off points near a destination. (POI SDK model, written from its callers.)
 */
public class DropOffPointInfo extends HttpResultBase {
}
