package com.didichuxing.omega.sdk.init;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

/** Stand-in for the analytics SDK's entry class; the work is in Omega. */
public final class OmegaSDK {

    private OmegaSDK() {
    }

    public static void init(Context context) {
        Omega.init(context);
    }

    public static void trackEvent(com.didichuxing.omega.sdk.common.record.Event event) {
        Omega.trackEvent(event);
    }
}
