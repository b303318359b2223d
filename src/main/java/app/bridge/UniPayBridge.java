/*
 * Passes script calls by method name to one HMXUniPay instance, which createInstance builds from
 * the environment's context. invoke takes the arguments by position: a map of options first, then
 * a callback. mapAt and callbackAt turn a missing argument into null. A method name it does not
 * know is ignored, and every call returns null to the script.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXUniPay;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

import java.util.Map;

/**
 * UniPay相关调用
 */

public class UniPayBridge extends NativeModule<HMXUniPay> {

    @Override
    public HMXUniPay createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXUniPay(environment.getContext());
    }

    @Override
    public Object invoke(HMXUniPay instance, String method, Object[] params) {
        // Matching is exact and case-sensitive; any other name reaches default and does nothing.
        switch (method) {
            case "openUniPay":
                instance.openUniPay(mapAt(params, 0), callbackAt(params, 1));
                break;
            case "openUniPrepay":
                instance.openUniPrepay(mapAt(params, 0), callbackAt(params, 1));
                break;
            case "closePay":
                instance.closePay();
                break;
            case "closePrePay":
                instance.closePrePay();
                break;
            default:
                break;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mapAt(Object[] params, int index) {
        // Null when the array is too short or the value is not a Map; for example, index 1 of a
        // one-element array gives null.
        return params.length > index && params[index] instanceof Map ? (Map<String, Object>) params[index] : null;
    }

    private static Callback2 callbackAt(Object[] params, int index) {
        // Any non-null value is cast, so a value that is not a Callback2 throws ClassCastException
        // rather than giving null.
        return params.length > index && params[index] != null ? (Callback2) params[index] : null;
    }

    @Override
    public String getName() {
        return "UniPay";
    }
}
