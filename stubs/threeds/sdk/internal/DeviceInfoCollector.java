// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): collects the device data of a transaction (model and OS version, as JSON).
package threeds.sdk.internal;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public String collect() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("os", Build.VERSION.RELEASE);
            json.put("package", context.getPackageName());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
