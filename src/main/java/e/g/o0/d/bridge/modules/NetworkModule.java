/*
 * Routes the bridge calls "get", "post" and "download" to static UPNetwork methods after
 * converting the positional arguments. For get and post, the first argument is handed to e_2.a
 * with a Gson TypeToken for Map and the result is cast to Map, while the next two arguments are
 * callbacks passed through as they are. Download takes a URL, a location and one callback. Results
 * only come back through the callbacks, so e returns null for every method name, known or not.
 */
package e.g.o0.d.bridge.modules;

import com.didi.payment.hummer.net.UPNetwork;
import com.google.gson.reflect.TypeToken;

import app.border.l_2;
import e.g.x.y.c.c_2;
import e.g.x.y.e.e_2;

import java.util.Map;

public class NetworkModule extends l_2<UPNetwork> {
    @Override
    public UPNetwork b(c_2 bridgeContext, Object[] objects) {
        return new UPNetwork();
    }

    @Override
    public Object e(UPNetwork module, String method, Object[] args) {
        switch (method) {
            case "get":
                // The first argument must be a String when present; the cast throws
                // ClassCastException for any other type.
                Map paramsGet = args.length <= 0 || args[0] == null ? null : (Map) e_2.a((String) args[0], new TypeToken<Map>() {
                }.getType());
                // Callbacks are cast rather than converted, so an argument of another type throws
                // ClassCastException.
                e.g.x.y.c.a callbackGet = args.length <= 1 || args[1] == null ? null : (e.g.x.y.c.a) args[1];
                e.g.x.y.c.a failedCallbackGet = args.length <= 2 || args[2] == null ? null : (e.g.x.y.c.a) args[2];
                UPNetwork.get(paramsGet, callbackGet, failedCallbackGet);
                break;
            case "post":
                Map paramsPost = args.length <= 0 || args[0] == null ? null : (Map) e_2.a((String) args[0], new TypeToken<Map>() {
                }.getType());
                e.g.x.y.c.a callbackPost = args.length <= 1 || args[1] == null ? null : (e.g.x.y.c.a) args[1];
                e.g.x.y.c.a failedCallbackPost = args.length <= 2 || args[2] == null ? null : (e.g.x.y.c.a) args[2];
                UPNetwork.post(paramsPost, callbackPost, failedCallbackPost);
                break;
            case "download":
                // Here the third slot is the only callback, whereas for get and post the third
                // slot is the failure callback.
                String urlDownload = args.length <= 0 || args[0] == null ? null : String.valueOf(args[0]);
                String locationDownload = args.length <= 1 || args[1] == null ? null : String.valueOf(args[1]);
                e.g.x.y.c.a callbackDownload = args.length <= 2 || args[2] == null ? null : (e.g.x.y.c.a) args[2];
                UPNetwork.download(urlDownload, locationDownload, callbackDownload);
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPNetwork";
    }
}
