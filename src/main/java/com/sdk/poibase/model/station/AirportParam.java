package com.sdk.poibase.model.station;

import java.io.Serializable;
import com.sdk.poibase.PoiParams;
import java.util.Map;

/**
 * The request for the airports of a city (POI SDK, written from its callers.)
 */
public class AirportParam implements Serializable {
    public int cityId;
    public String lang;

    public Map<String, Object> getFormParams() {
        return PoiParams.fields(this);
    }
}
