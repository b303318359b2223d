package app.http2;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core2.AppContextHolder;
import device.info2.PackageUtils;

/**
 * The common parameters that every oil API request carries as headers or query values: app version, channel,
 * OS, device model and id, language and network.
 */
public final class CommonParams {

    private CommonParams() {
    }

    public static Map<String, String> commonParams() {
        Context context = AppContextHolder.getContext();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appVersion", PackageUtils.getAppVersion(context));
        params.put("channel", context == null ? "" : PackageUtils.getChannel(context));
        params.put("osType", PackageUtils.getOsType());
        params.put("osVersion", PackageUtils.getOsVersion());
        params.put("model", PackageUtils.getModel());
        params.put("deviceId", PackageUtils.getDeviceId());
        params.put("lang", PackageUtils.getLang(context));
        params.put("networkType", PackageUtils.getNetworkType(context));
        return params;
    }
}
