package com.didichuxing.bigdata.dp.locsdk.common.cache;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

/**
 * The application context for the SDK's parts that have none handed in: that of the SDK's instance.
 */
public final class DAppContextCache {
    public static final DAppContextCache INSTANCE = new DAppContextCache();

    private DAppContextCache() {
    }

    public Context getApplicationContext() {
        return DIDILocationManagerImpl.getAppContext();
    }
}
