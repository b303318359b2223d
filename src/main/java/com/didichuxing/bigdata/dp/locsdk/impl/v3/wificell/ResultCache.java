/*
 * Holds one cached method result and the time, in epoch seconds, it was stored.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

public class ResultCache {
    public long lastCalledTimeSeconds;
    public Object lastCalledResult;

    public ResultCache(long time, Object result) {
        super();
        this.lastCalledTimeSeconds = time;
        this.lastCalledResult = result;
    }
}
