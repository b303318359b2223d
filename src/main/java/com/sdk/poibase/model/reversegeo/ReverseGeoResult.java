package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The answer of reverse geocoding: the city of a position and the places at it.
 */
public class ReverseGeoResult extends HttpResultBase {
    public int city_id;
    public String city_name;
    public ArrayList<RpcPoi> rego_result;
}
