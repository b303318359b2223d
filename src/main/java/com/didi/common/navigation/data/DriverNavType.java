package com.didi.common.navigation.data;

/**
 * The navigation app a driver uses, as the adapter layer names it; DiDiSctxDriver hands it on to the
 * engine's own DidiSCTXRouteDriver.DriverNavType.
 */
public enum DriverNavType {
    AMAP_THIRD,
    SOSO_THIRD,
    BAIDU_THIRD,
    SOSO_NATIVE,
    AMAP_NATIVE,
    DIDI_NATIVE
}
