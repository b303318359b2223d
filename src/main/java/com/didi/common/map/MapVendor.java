package com.didi.common.map;

/**
 * The map engines a MapView can host; MapDelegateFactory looks up a provider by this value.
 */
public enum MapVendor {
    DIDI,
    GOOGLE,
    TENCENT,
    DMAP_ONLY,
    EMPTY_MAP
}
