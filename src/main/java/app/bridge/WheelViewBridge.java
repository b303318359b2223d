/*
 * Passes script calls to an HMXWheelView built with the environment and the bridge context. invoke
 * reads only the first argument, decoding it by method: a string list, a position, or a selection
 * callback. A missing or null argument becomes null, or 0 for the position, and is still passed to
 * the view. Unknown method names are ignored, and invoke always returns null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXWheelView;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import app.engine.util.JsonUtil2;

import java.util.List;

/**
 * WheelView相关调用
 */

public class WheelViewBridge extends NativeModule<HMXWheelView> {

    @Override
    public HMXWheelView createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXWheelView(environment, bridgeContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(HMXWheelView instance, String method, Object[] params) {
        switch (method) {
            case "setData": {
                List<String> arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // A list given as a JSON array string is parsed; any other value must be a list.
                    if (params[0] instanceof String && JsonUtil2.isJsonArray((String) params[0])) {
                        // The anonymous TypeToken subclass keeps the generic type List<String> at
                        // runtime, which a plain List.class would lose.
                        arg0 = JsonUtil2.fromJson((String) params[0], new TypeToken<List<String>>(){}.getType());
                    } else {
                        // Unchecked cast: the list's elements are not checked here, so a
                        // non-string element fails only later, when it is read as a String.
                        arg0 = (List<String>) params[0];
                    }
                }
                instance.setData(arg0);
                break;
            }
            case "setSelectedPosition": {
                // With no argument the wheel is set to position 0.
                int arg0 = 0;
                if (params.length > 0 && params[0] != null) {
                    // Any Number is accepted and truncated by intValue; for example, 2.9 becomes
                    // 2. A non-numeric value throws ClassCastException.
                    arg0 = ((Number) params[0]).intValue();
                }
                instance.setSelectedPosition(arg0);
                break;
            }
            case "setOnItemSelectedListener": {
                Callback2 arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // A value that is not a Callback2 throws ClassCastException here.
                    arg0 = (Callback2) params[0];
                }
                instance.setOnItemSelectedListener(arg0);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "WheelView";
    }
}
