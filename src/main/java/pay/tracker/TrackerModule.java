/*
 * Exposes event tracking to script code as the native module "UPTracker". The single "trackEvent"
 * action takes an event key and an optional JSON object string, parses the string into a map and
 * forwards both to the static UPTracker.trackEvent. Every action returns null, and unknown actions
 * do nothing.
 */
package pay.tracker;

import com.didi.payment.hummer.tracker.UPTracker;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.util.JsonUtil2;

import java.util.Map;

public class TrackerModule extends NativeModule<UPTracker> {

    @Override
    public String getName() {
        return "UPTracker";
    }

    @Override
    public UPTracker createInstance(BridgeContext context, Object[] args) {
        return new UPTracker();
    }

    @Override
    public Object invoke(UPTracker instance, String action, Object[] args) {
        switch (action) {
            case "trackEvent": {
                String key = null;
                if (args.length > 0 && args[0] != null) {
                    key = String.valueOf(args[0]);
                }

                Map<String, Object> data = null;
                if (args.length > 1 && args[1] != null) {
                    // The second argument is cast to String, not stringified like the key.
                    data = JsonUtil2.fromJson((String) args[1],
                            new TypeToken<Map<String, Object>>() {}.getType());
                }
                UPTracker.trackEvent(key, data);
                break;
            }
        }
        return null;
    }

}
