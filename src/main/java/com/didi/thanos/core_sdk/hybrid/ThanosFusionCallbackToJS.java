/*
 * FusionCallback that forwards each onCallBack to the callback it wraps, and does nothing if that
 * callback is null.
 */
package com.didi.thanos.core_sdk.hybrid;

import e.g.j0.jsbridge.FusionCallback;

public class ThanosFusionCallbackToJS implements FusionCallback {
    public FusionCallback callbackFunction;

    public ThanosFusionCallbackToJS(FusionCallback callback) {
        this.callbackFunction = callback;
    }

    @Override
    public void onCallBack(Object... params) {
        if (callbackFunction != null) {
            callbackFunction.onCallBack(params);
        }
    }
}
