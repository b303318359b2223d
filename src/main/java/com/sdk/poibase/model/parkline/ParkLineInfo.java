package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Parking lines near a place. (POI SDK model, written from its callers.)
 */
public class ParkLineInfo extends HttpResultBase {
}
