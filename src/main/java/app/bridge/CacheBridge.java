/*
 * Serves the script module "Cache". Both calls go to HMXCache's statics with the environment's
 * context: the size query's result is returned to the script, and cleaning returns null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXCache;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

/**
 * Cache相关调用
 */

public class CacheBridge extends NativeModule<HMXCache> {

    @Override
    public HMXCache createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXCache();
    }

    @Override
    public Object invoke(HMXCache instance, String method, Object[] params) {
        switch (method) {
            case "getDiskCacheSize":
                return HMXCache.getDiskCacheSize(environment.getContext());
            case "cleanDiskCache":
                HMXCache.cleanDiskCache(environment.getContext());
                return null;
            // Unknown method names return null, just as cleaning does.
            default:
                return null;
        }
    }

    @Override
    public String getName() {
        return "Cache";
    }
}
