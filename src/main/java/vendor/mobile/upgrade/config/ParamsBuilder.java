/*
 * Each getParams call builds a new map from the values at that moment, so a provider set or
 * changed after init is picked up on the next request. Keys are added in a fixed order with the
 * app's own parameters last, so those replace any built-in key of the same name.
 */
package vendor.mobile.upgrade.config;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import upgrade.manager.PayCallbacks;
import vendor.mobile.upgrade.util.DeviceInfo;
import vendor.mobile.upgrade.util.NetworkUtil;

/**
 * The query of an upgrade request: the app (its id, as UpgradeManager.setLanguage sets it), the installed version, the
 * device and the user as the app's providers give them, and the app's own extra parameters.
 */
public class ParamsBuilder {

    private static final ParamsBuilder INSTANCE = new ParamsBuilder();
    private Context context;

    public static ParamsBuilder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept rather than the one passed in, and DeviceInfo is
        // initialised here, ahead of getParams reading the version from it.
        this.context = context.getApplicationContext();
        DeviceInfo.init(this.context);
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A null id is sent as an empty value rather than left out.
        params.put("app_id", PayCallbacks.language == null ? "" : PayCallbacks.language);
        params.put("version_name", DeviceInfo.getVersionName());
        params.put("version_code", String.valueOf(DeviceInfo.getVersionCode()));
        params.put("os", "android");
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // String.valueOf turns a missing model into the text "null".
        params.put("model", String.valueOf(Build.MODEL));
        params.put("network", NetworkUtil.getNetworkType());
        // Without a provider the language defaults to "zh-CN".
        params.put("lang", PayCallbacks.languageProvider != null ? PayCallbacks.languageProvider.getLanguage() : "zh-CN");
        // uid, phone and token appear only when their provider is set; a provider returning null
        // sends an empty string.
        if (PayCallbacks.uidProvider != null) {
            params.put("uid", nonNull(PayCallbacks.uidProvider.getDidiPassengerUid()));
        }
        if (PayCallbacks.phoneProvider != null) {
            params.put("phone", nonNull(PayCallbacks.phoneProvider.getPhone()));
        }
        if (PayCallbacks.tokenProvider != null) {
            params.put("token", nonNull(PayCallbacks.tokenProvider.getDidiToken()));
        }
        if (PayCallbacks.params != null) {
            // Put last, so an extra such as "os" overrides the built-in value.
            params.putAll(PayCallbacks.params);
        }
        return params;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
