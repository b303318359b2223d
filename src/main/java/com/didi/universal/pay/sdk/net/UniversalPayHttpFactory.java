/*
 * Chooses the HTTP client for a payment from its params.
 */
package com.didi.universal.pay.sdk.net;

import android.content.Context;

import androidx.annotation.Keep;

import com.didi.universal.pay.sdk.model.UniversalPayParams;

import app.pay.universal.sdk.net.http.Route2;
import app.pay.universal.sdk.net.http.LightEvent;

@Keep
public class UniversalPayHttpFactory {
    public static IUniversalPayHttp get(Context context, UniversalPayParams params) {
        // Missing params yield null, so callers must check the result; otherwise isTrip selects
        // LightEvent and any other case Route2.
        if (params == null) {
            return null;
        }
        return params.isTrip ? new LightEvent(context, params) : new Route2(context, params);
    }
}
