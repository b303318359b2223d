package com.didi.navi.outer.model;

/**
 * The ETA a route is expected to have when it is started at a later time.
 */
public class FutureEtaInfo {
    public int eta;
    public long timeStamp;
}
