package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import java.util.ArrayList;

/**
 * The answer of text search, suggestions and recommendation: the places found and the places recommended (POI SDK, written from its callers.)
 */
public class RpcRecSug extends HttpResultBase {
    /** The places that matched a text search or a geocode. */
    public ArrayList<RpcPoi> result;
    /** The recommended places (history, frequent, nearby). */
    public ArrayList<RpcPoi> rec_poi_list;
    public int city_id;
    public int countryId;
    public String countryCode;
    public String lang;
    /** 1 when the service keeps the user's search history. */
    public int isSupportHistory;
}
