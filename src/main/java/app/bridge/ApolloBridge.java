/*
 * Serves the script module "Apollo", in which invoke dispatches by method name to HMXApollo's
 * static lookups. Arguments are passed as strings, and an unknown method name returns null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXApollo;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

/**
 * Apollo相关调用
 */

public class ApolloBridge extends NativeModule<HMXApollo> {

    @Override
    public HMXApollo createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXApollo();
    }

    @Override
    public Object invoke(HMXApollo instance, String method, Object[] params) {
        switch (method) {
            case "isApolloAllowed":
                return HMXApollo.isApolloAllowed(stringAt(params, 0));
            case "readApolloParam":
                return HMXApollo.readApolloParam(stringAt(params, 0), stringAt(params, 1), stringAt(params, 2));
            default:
                return null;
        }
    }

    private static String stringAt(Object[] params, int index) {
        // A missing or null argument gives null; any other value goes through String.valueOf, e.g.
        // 3 becomes "3".
        return params.length > index && params[index] != null ? String.valueOf(params[index]) : null;
    }

    @Override
    public String getName() {
        return "Apollo";
    }
}
