/*
 * Routes calls to static UPContext methods by name: getName returns "UPContext", b creates a fresh
 * UPContext on each call, and e converts the raw argument array and returns the result of the
 * static call. Missing or null arguments become null for strings and 0 for numbers. Numeric
 * arguments are cast to Number, so a non-numeric value throws ClassCastException. Unknown names
 * and setData return null.
 */
package pay.hummer.context;

import com.didi.payment.hummer.config.UPContext;
import com.google.gson.reflect.TypeToken;

import app.border.l_2;
import e.g.x.y.c.c_2;
import e.g.x.y.e.e_2;

public class ContextModule extends l_2<UPContext> {
    @Override
    public String getName() {
        return "UPContext";
    }

    @Override
    public UPContext b(c_2 jsContext, Object[] args) {
        return new UPContext();
    }

    @Override
    public Object e(UPContext module, String method, Object[] args) {
        Object result = null;
        switch (method) {
            case "getAssets":
                result = UPContext.getAssets(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
            case "deviceInfo":
                result = UPContext.deviceInfo();
                break;
            case "appInfo":
                result = UPContext.appInfo();
                break;
            case "mapInfo":
                result = UPContext.mapInfo();
                break;
            case "location":
                result = UPContext.location();
                break;
            case "userInfo":
                result =  UPContext.userInfo();
                break;
            case "baseURL":
                // Takes two optional integers: [3] becomes baseURL(3, 0), an empty array becomes
                // baseURL(0, 0), and decimals are truncated by intValue.
                result = UPContext.baseURL(args.length > 0 && args[0] != null ? ((Number)args[0]).intValue() : 0,
                         args.length > 1 && args[1] != null ? ((Number)args[1]).intValue(): 0);
                break;
            case "remoteConfigData":
                result = UPContext.remoteConfigData(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
            case "setData":
                // A String first argument for which e_2.d or e_2.c returns true is replaced by
                // e_2.a's result for type Object. Any other value, null included, passes
                // unchanged, and an empty array passes null.
                UPContext.setData(args.length > 0 ? args[0] instanceof String && (e_2.d((String)args[0])||e_2.c((String)args[0])) ? e_2.a((String)args[0], new TypeToken<Object>(){}.getType()) : args[0] : null,
                        args.length > 1 && args[1] != null ? String.valueOf(args[1]) : null);
                break;
            case "getData":
                result = UPContext.getData(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
        }
        return result;
    }
}
