package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The network-location service's answer: 0 and the positions found, or an error code and message. */
public class LocationServiceResponse {
    public int ret_code = -1;
    public String ret_msg;
    public long timestamp;
    public List<location_info_t> locations = new ArrayList<>();

    /** The answer's positions are GCJ-02. */
    public int getCoordinateType() {
        return DIDILocation.COORDINATE_TYPE_GCJ02;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
