/*
 * Exposes a key-value store to script code as the native module "UPStorage". Each call names an
 * action and passes positional arguments. invoke maps "exist", "setData", "getData" and "remove"
 * onto static UPStorage methods, so the instance from createInstance is not consulted. Only exist
 * and getData return a value; the other actions, and unknown ones, return null.
 */
package pay.storage;

import com.didi.payment.hummer.storage.UPStorage;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.util.JsonUtil2;

import java.util.HashMap;

public class StorageModule extends NativeModule<UPStorage> {

    @Override
    public String getName() {
        return "UPStorage";
    }

    @Override
    public UPStorage createInstance(BridgeContext context, Object[] args) {
        return new UPStorage();
    }

    @Override
    public Object invoke(UPStorage instance, String action, Object[] args) {
        switch (action) {
            case "exist": {
                String key = null;
                // A missing or null first argument leaves the key null; any other value is
                // stringified, so a number 5 becomes "5".
                if (args.length > 0 && args[0] != null) {
                    key = String.valueOf(args[0]);
                }

                return UPStorage.exist(key);
            }
            case "setData": {
                String key = null;
                if (args.length > 0 && args[0] != null) {
                    key = String.valueOf(args[0]);
                }

                HashMap<String, Object> data = null;
                if (args.length > 1 && args[1] != null) {
                    // The second argument must be a String holding a JSON object; it is parsed
                    // into a map before storing.
                    data = JsonUtil2.fromJson((String) args[1],
                            new TypeToken<HashMap<String, Object>>() {}.getType());
                }

                UPStorage.setData(key, data);
                break;
            }
            case "getData": {
                String key = null;
                if (args.length > 0 && args[0] != null) {
                    key = String.valueOf(args[0]);
                }

                return UPStorage.getData(key);
            }
            case "remove": {
                String key = null;
                if (args.length > 0 && args[0] != null) {
                    key = String.valueOf(args[0]);
                }

                UPStorage.remove(key);
                break;
            }
        }
        return null;
    }

}
