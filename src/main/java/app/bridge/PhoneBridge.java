/*
 * Serves the script module "Phone", whose only call, "call", takes a number and an optional
 * callback that are passed on to HMXPhone. Other names do nothing, and every call returns null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXPhone;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/**
 * Phone相关调用
 */

public class PhoneBridge extends NativeModule<HMXPhone> {

    @Override
    public HMXPhone createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXPhone(environment.getContext());
    }

    @Override
    public Object invoke(HMXPhone instance, String method, Object[] params) {
        switch (method) {
            case "call": {
                String arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // Any non-null value is turned into text by String.valueOf; a missing one is
                    // passed as null.
                    arg0 = String.valueOf(params[0]);
                }
                Callback2 arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    // The second parameter must be a Callback2, or the cast throws a
                    // ClassCastException; when it is absent, null is passed.
                    arg1 = (Callback2) params[1];
                }
                instance.call(arg0, arg1);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Phone";
    }
}
