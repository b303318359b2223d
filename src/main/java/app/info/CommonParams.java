/*
 * Builds parameter maps for the app, the device, the logged-in user and values from an external
 * provider. getBaseParams and getLoginParams build a fresh map on each call. Their string values
 * pass through orEmpty, so a null from the source becomes an empty string. This matters because
 * ConcurrentHashMap rejects null values.
 */
package app.info;

import android.text.TextUtils;

import app.component.ComponentManager;
import app.mfe.service.ParamProvider;
import device.info2.PackageUtils;
import login.api.OneLoginFacade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonParams {

    /**
     * 基础参数
     */
    public static Map<String, Object> getBaseParams() {
        Map<String, Object> params = new ConcurrentHashMap<>(11);

        // 应用相关
        params.put("appVersion", orEmpty(PackageUtils.getAppVersion()));
        params.put("appName", orEmpty(PackageUtils.getAppName()));
        params.put("packageName", orEmpty(PackageUtils.getPackageName()));
        params.put("appVersionCode", PackageUtils.getAppVersionCode());

        // 设备相关
        params.put("osVersion", orEmpty(PackageUtils.getOsVersion()));
        params.put("model", orEmpty(PackageUtils.getModel()));
        params.put("brand", orEmpty(PackageUtils.getBrand()));
        params.put("networkType", orEmpty(PackageUtils.getNetworkType()));
        return params;
    }

    /**
     * 依赖外部提供的服务参数
     */
    public static Map<String, Object> getServiceParams() {
        return ComponentManager.getComponent(ParamProvider.class, null).getParams();
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged; for example, orEmpty(null)
     * gives "".
     */
    public static String orEmpty(String param) {
        return TextUtils.isEmpty(param) ? "" : param;
    }


    public static Map<String, Object> getLoginParams() {
        Map<String, Object> params = new ConcurrentHashMap<>(2);

        // When no user is logged in, the result is an empty map and never null, so callers can
        // merge it without a check.
        if (!OneLoginFacade.getStoreApi().isLoggedIn()) {
            return params;
        }

        /** 登录 */
        params.put("token", orEmpty(OneLoginFacade.getStoreApi().getToken()));
        params.put("uid", orEmpty(OneLoginFacade.getStoreApi().getUid()));

        return params;
    }

}
