package com.sdk.poibase;

import java.io.Serializable;
import com.sdk.poibase.model.RpcPoi;

/**
 * A chosen place of the place picker (POI SDK, written from its callers.)
 */
public class AddressPair implements Serializable {
    public RpcPoi rpcPoi;

    /** Whether it holds a place. */
    public boolean hasPlace() {
        return rpcPoi != null && rpcPoi.base_info != null;
    }
}
