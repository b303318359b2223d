package com.sdk.poibase.model.station;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The airports of a city. (POI SDK model, written from its callers.)
 */
public class AirportList extends HttpResultBase {
}
