/*
 * Each tracker builds a fresh attribute map and sends it as one Omega event under a fixed event
 * name. The short trackEngineInitEnd passes null for both module and version.
 */
package com.didi.thanos.weex.util;

import com.didichuxing.omega.sdk.Omega;
import com.taobao.weex.common.WXJSExceptionInfo;

import java.util.HashMap;
import java.util.Map;

/** The engine's analytics events. */
public final class ThanosOmegaReporter {

    private ThanosOmegaReporter() {
    }

    public static void trackJSError(WXJSExceptionInfo info) {
        Map<String, Object> attrs = new HashMap<>();
        // The error code is sent as text, and the exception text from the info is sent unchanged.
        attrs.put("code", String.valueOf(info.getErrCode()));
        attrs.put("url", info.getBundleUrl());
        attrs.put("msg", info.getException());
        Omega.trackEvent("tech_thanos_js_error", attrs);
    }

    public static void trackEngineInitEnd(String step, String result) {
        trackEngineInitEnd(step, result, null, null);
    }

    public static void trackEngineInitEnd(String step, String result, String moduleCode, String version) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("step", step);
        attrs.put("result", result);
        // Module and version are added together, keyed only on moduleCode. A non-null module with
        // a null version still adds the version key with a null value.
        if (moduleCode != null) {
            attrs.put("module", moduleCode);
            attrs.put("version", version);
        }
        Omega.trackEvent("tech_thanos_engine_init_end", attrs);
    }
}
