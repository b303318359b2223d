/*
 * Serves the script module "Banner", one HMXBanner per view id. invoke turns data and position
 * calls into setters and the event names into callback registrations. It always returns null, so
 * nothing flows back to the script from these calls.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXBanner;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import app.engine.util.JsonUtil2;

import java.util.List;

/**
 * Banner相关调用
 */

public class BannerBridge extends NativeModule<HMXBanner> {

    @Override
    public HMXBanner createInstance(BridgeContext bridgeContext, Object[] params) {
        // The first constructor parameter, as a string, is the view id, or null when absent.
        String viewId = params.length > 0 && params[0] != null ? String.valueOf(params[0]) : null;
        return new HMXBanner(environment, bridgeContext, viewId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(HMXBanner instance, String method, Object[] params) {
        switch (method) {
            case "setData": {
                List<Object> arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // A list given as a JSON array string is parsed; any other value must be a list.
                    if (params[0] instanceof String && JsonUtil2.isJsonArray((String) params[0])) {
                        arg0 = JsonUtil2.fromJson((String) params[0], new TypeToken<List<Object>>(){}.getType());
                    } else {
                        // A value that is neither a list nor a JSON-array string, e.g. "abc",
                        // fails this cast with a ClassCastException.
                        arg0 = (List<Object>) params[0];
                    }
                }
                instance.setData(arg0);
                break;
            }
            case "setCurrentItem": {
                // Defaults to item 0 when absent; a fractional number is truncated, e.g. 2.7
                // becomes 2, and a non-number fails the cast.
                int arg0 = 0;
                if (params.length > 0 && params[0] != null) {
                    arg0 = ((Number) params[0]).intValue();
                }
                instance.setCurrentItem(arg0);
                break;
            }
            // Each event name registers the callback found in the first parameter, so a missing
            // one is registered as null.
            case "onPageChange":
                instance.onPageChange(callbackAt(params));
                break;
            case "onPageScroll":
                instance.onPageScroll(callbackAt(params));
                break;
            case "onPageScrollStateChange":
                instance.onPageScrollStateChange(callbackAt(params));
                break;
            case "onItemClick":
                instance.onItemClick(callbackAt(params));
                break;
            case "onItemView":
                instance.onItemView(callbackAt(params));
                break;
            default:
                // Unknown method names are ignored.
                break;
        }
        return null;
    }

    private static Callback2 callbackAt(Object[] params) {
        return params.length > 0 && params[0] != null ? (Callback2) params[0] : null;
    }

    @Override
    public String getName() {
        return "Banner";
    }
}
