package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import java.util.ArrayList;

/**
 * The places at a position with the recommended start and destination points (POI SDK, written from its callers.)
 */
public class ReverseStationsInfo extends HttpResultBase {
    public ArrayList<RpcPoi> result;
    public ArrayList<RpcPoi> recStartPoints;
    public ArrayList<RpcPoi> recDestination;
    public int countryId;
    public String countryCode;
}
