/*
 * Exposes MFEStorage to scripts: exist and getData return their results to the caller, while
 * setData and remove return null. Keys are read from the first argument, and setData decodes its
 * value from JSON text into a HashMap before storing it. Unknown names return null.
 */
package app.mfe.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.bridge.hummer.regist.clazz.MFEStorage;

import app.border.NativeModule;
import app.core.bridge.BridgeContext;
import app.core.util.JsonUtil;

import java.util.HashMap;

public class StorageBridge extends NativeModule<MFEStorage> {

    @Override
    public MFEStorage createInstance(BridgeContext bridgeContext, Object[] objects) {
        return new MFEStorage();
    }

    @Override
    public Object invoke(MFEStorage bridge, String methodName, Object[] args) {
        switch (methodName){
            case "exist":{
                // An absent or null key is passed on as null, and a number such as 5 becomes "5".
                String key = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                return MFEStorage.exist(key);
            }
            case "getData":{
                String key = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                return MFEStorage.getData(key);
            }
            case "setData":{
                String key = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                // The value must be a JSON object string, so "{\"n\":1}" becomes a map with key n;
                // other types throw ClassCastException.
                HashMap<String, Object> value = args.length > 1 && args[1] != null ?
                        (HashMap<String, Object>) JsonUtil.fromJson((String) args[1],new TypeToken<HashMap<String, Object>>(){}.getType())
                        : null;
                MFEStorage.setData(key, value);
                break;
            }
            case "remove":{
                String key = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                MFEStorage.remove(key);
                break;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return "MFEStorage";
    }
}
