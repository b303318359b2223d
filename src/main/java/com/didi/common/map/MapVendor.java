package com.didi.common.map;

/**
 * The map engines a MapView can host; MapDelegateFactory looks up a provider by this value.
 */
public enum MapVendor {
    DIDI,
    AMAP,
    GOOGLE,
    TENCENT,
    DMAP_ONLY,
    EMPTY_MAP
}
