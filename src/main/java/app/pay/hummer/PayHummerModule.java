/*
 * Exposes DDPHummerAdapter to script code as a native module. invoke maps a method name and a
 * positional argument array onto the adapter's static calls. Each argument is optional by
 * position: a missing or null slot becomes null, strings are taken with String.valueOf and
 * callbacks are cast to Callback2. Method names not listed fall through the switch, and invoke
 * returns null in every case.
 */
package app.pay.hummer;

import com.google.gson.reflect.TypeToken;
import com.mfe.welneto.hummer.bridge.DDPHummerAdapter;

import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import app.engine.util.JsonUtil2;
import app.border.NativeModule;

import java.util.Map;

public class PayHummerModule extends NativeModule<DDPHummerAdapter> {
    @Override
    public String getName() {
        return "DDPHummerAdapter";
    }

    @Override
    public DDPHummerAdapter createInstance(BridgeContext context, Object[] args) {
        return new DDPHummerAdapter();
    }

    @Override
    public Object invoke(DDPHummerAdapter instance, String methodName, Object[] args) {
        Object ret = null;
        switch (methodName) {
            case "startPay":
            {
                // args.length is checked before each index, so an empty array yields a null
                // orderId and a null callback rather than an index error.
                String orderId = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                Callback2 payCallback = args.length > 1 && args[1] != null ? (Callback2) args[1] : null;
                // 第一个参数为基类持有的上下文
                DDPHummerAdapter.startPay(context, orderId, payCallback);
            }
            break;
            case "openNativeWeb":
            {
                String url = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                String title = args.length > 1 && args[1] != null ? String.valueOf(args[1]) : null;
                Map<String, String> param = null;
                if (args.length > 2 && args[2] != null) {
                    // args[2] must be a JSON string because it is cast to String before parsing.
                    // For example, the text {"a":"1"} becomes a one-entry map from a to 1.
                    param = (Map<String, String>) JsonUtil2.fromJson((String)args[2], new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                Callback2 openWebCallback = args.length > 3 && args[3] != null ? (Callback2) args[3] : null;
                DDPHummerAdapter.openNativeWeb(url, title, param, openWebCallback);
            }
            break;
            case "openPage":
                {
                    Map<String, Object> param = null;
                    if (args.length > 0 && args[0] != null) {
                        // Unlike openNativeWeb, the target type has Object values, so the page
                        // parameters do not all have to be strings.
                        param = (Map<String, Object>) JsonUtil2.fromJson((String)args[0], new TypeToken<Map<String, Object>>() {
                        }.getType());
                    }

                    Callback2 strategyCallback = args.length > 1 && args[1] != null ? (Callback2) args[1] : null;
                    DDPHummerAdapter.openPage(param, strategyCallback);
                }
            break;
            case "verifyPassword":
            {
                String verifyInfoString = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                Callback2 verifyPasswordCallback = args.length > 1 && args[1] != null ? (Callback2) args[1] : null;
                DDPHummerAdapter.verifyPassword(verifyInfoString, verifyPasswordCallback);
            }
            break;
        }
        return ret;
    }
}
