package com.didi.thanos.cf;

import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.manager.ThanosManager;

/**
 * Starts the Thanos (Weex) engine for this app: keeps the app's context, which CFThanosContextProvider (the engine's
 * ThanosContext service) hands on to, then starts the engine.
 */
public final class CFThanosManager {

    public static volatile ThanosContext sThanosProvider;

    private CFThanosManager() {
    }

    public static void init(ThanosContext provider) {
        sThanosProvider = provider;
        ThanosManager.getInstance().init();
    }
}
