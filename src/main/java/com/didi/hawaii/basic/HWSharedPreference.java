/*
 * Returns the library's private SharedPreferences file, named by HAWAII_SHARED, through the
 * context held by HWContextProvider. It yields null while no context is available, so callers must
 * check the result.
 */
package com.didi.hawaii.basic;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class HWSharedPreference {
    public static final String HAWAII_SHARED = "com.didi.hawaii.sharedpreference";

    @Nullable
    public static SharedPreferences getSharePreference() {
        Context context = HWContextProvider.getContext();
        if (context != null) {
            return context.getSharedPreferences(HAWAII_SHARED, Context.MODE_PRIVATE);
        }
        return null;
    }
}
