/*
 * Serves the script module "Cleaner", which has the single call cleanAllAppData on the
 * environment's context; any other name does nothing, and every call returns null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXCleaner;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

/**
 * Cleaner相关调用
 */

public class CleanerBridge extends NativeModule<HMXCleaner> {

    @Override
    public HMXCleaner createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXCleaner();
    }

    @Override
    public Object invoke(HMXCleaner instance, String method, Object[] params) {
        if ("cleanAllAppData".equals(method)) {
            HMXCleaner.cleanAllAppData(environment.getContext());
        }
        return null;
    }

    @Override
    public String getName() {
        return "Cleaner";
    }
}
