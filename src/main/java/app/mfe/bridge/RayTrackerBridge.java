/*
 * Forwards trackEvent calls to MFERayTracker.trackEvent with an event id, an event name and a map
 * decoded from JSON text. The locals are declared before the switch and filled only by that case.
 * Any other method name does nothing and returns null.
 */
package app.mfe.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.bridge.hummer.regist.clazz.MFERayTracker;

import app.border.NativeModule;
import app.core.bridge.BridgeContext;
import app.core.util.JsonUtil;

import java.util.Map;

public class RayTrackerBridge extends NativeModule<MFERayTracker> {

    @Override
    public MFERayTracker createInstance(BridgeContext bridgeContext, Object[] objects) {
        return new MFERayTracker();
    }

    @Override
    public String getName() {
        return "MFERayTracker";
    }

    @Override
    public Object invoke(MFERayTracker bridge, String methodName, Object[] args) {
        String eventId;
        String event;
        Map<String, String> map;
        switch (methodName){
            case "trackEvent":{
                eventId = args.length > 0 && args[0] != null ?
                        String.valueOf(args[0]) : null;
                event = args.length > 1 && args[1] != null ?
                        String.valueOf(args[1]) : null;
                // args[2] must be a String holding a JSON object, otherwise the String cast
                // throws; absent or null yields a null map.
                map = args.length > 2 && args[2] != null
                        ? (Map<String, String>) JsonUtil.fromJson((String) args[2],new TypeToken<Map<String, Object>>(){}.getType())
                        : null;
                MFERayTracker.trackEvent(eventId, event, map);
                break;
            }
        }
        return null;
    }
}
