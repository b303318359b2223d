/*
 * Wraps one remote configuration item, fetched once by key in the constructor, so callers can read
 * its enabled state and its typed parameters. Every getter reads live values through the same
 * toggle field. The numeric getters fall back to a caller-supplied default, while the string
 * getter falls back to null.
 */
package com.didi.hawaii.mapsdkv2.jni;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.hawaii.log.HWLog;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
@Keep
public final class ApolloJni {
    /**
     * Used only for logging in isAllow; when it is empty, nothing is logged.
     */
    public String apolloKey = "";
    public ConfigItem toggle;

    public ApolloJni(String apolloKey) {
        toggle = ConfigCenter.getItem(apolloKey);
        this.apolloKey = apolloKey;
    }

    /**
     * Returns def when the lookup yields null, so the result is never null; otherwise returns the
     * stored value unboxed.
     */
    public float getFloat(String key, float def) {
        Float value = toggle.getParams().getValue(key, def);
        if (value == null) {
            return def;
        }
        return value;
    }

    public int getInt(String key, int def) {
        Integer value = toggle.getParams().getValue(key, def);
        if (value == null) {
            return def;
        }
        return value;
    }

    /**
     * Unlike the numeric getters, this has no caller default: both a null and an empty string come
     * back as null.
     */
    public String getString(String key) {
        String v = toggle.getParams().getValue(key, "");
        if (TextUtils.isEmpty(v)) {
            return null;
        }
        return v;
    }

    /**
     * Reads the flag on every call and, for a non-empty key, logs it under the apollo tag as
     * key|flag, for example key|true.
     */
    public boolean isAllow() {
        boolean enabled = toggle.isEnabled();
        if (!TextUtils.isEmpty(apolloKey)) {
            HWLog.j("apollo", apolloKey + "|" + enabled);
        }
        return enabled;
    }
}
