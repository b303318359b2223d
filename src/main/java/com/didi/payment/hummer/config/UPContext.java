package com.didi.payment.hummer.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppContextHolder;
import app.payment.util.PayUrlConfig;
import configcenter.ConfigCenter;
import e.g.w0.pay.params.PayParamsHolder;

/**
 * What the cashier knows of the app and tells its scripts ("UPContext") and the pay server: the app's version, the
 * device, the user, where the user is, the pay server, remote switches, the app's asset files, and values the scripts
 * keep for the page's life.
 */
public final class UPContext {

    private static final Map<String, Object> DATA = new ConcurrentHashMap<>();

    public UPContext() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static Context app() {
        return AppContextHolder.getApplication();
    }

    /** The text of an asset file, or null when the app has none by that name. */
    public static String getAssets(String name) {
        if (name == null) {
            return null;
        }
        try (InputStream in = app().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static Map<String, Object> deviceInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("deviceToken", PayParamsHolder.getInstance().getDeviceToken(app()));
        info.put("language", PayParamsHolder.getInstance().getLanguage());
        info.put("timezone", PayParamsHolder.getInstance().getTimezone(app()));
        return info;
    }

    public static Map<String, Object> appInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("packageName", app().getPackageName());
        info.put("versionName", getVersionName(app()));
        info.put("userAgent", PayParamsHolder.getInstance().getUserAgent(app()));
        return info;
    }

    public static Map<String, Object> mapInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("cityName", PayParamsHolder.getInstance().getCityName());
        info.put("regionCode", PayParamsHolder.getInstance().getRegionCode());
        return info;
    }

    /** The user's position when the app may use it; empty otherwise. */
    public static Map<String, Object> location() {
        Map<String, Object> info = new HashMap<>();
        if (PayParamsHolder.getInstance().isLocationAllowed(app())) {
            Pair<Double, Double> at = PayParamsHolder.getInstance().getLocation(app());
            if (at != null) {
                info.put("lat", at.first);
                info.put("lng", at.second);
            }
        }
        return info;
    }

    public static Map<String, Object> userInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("isLogin", PayParamsHolder.getInstance().isLoggedIn());
        info.put("uid", PayParamsHolder.getInstance().getUserId(app()));
        info.put("phone", PayParamsHolder.getInstance().getPhoneNumber(app()));
        return info;
    }

    /** The pay server's address (one server for every environment and service here). */
    public static String baseURL(int env, int type) {
        return PayUrlConfig.baseUrl;
    }

    /** A remote switch as the scripts read it: whether it is on. */
    public static Map<String, Object> remoteConfigData(String name) {
        Map<String, Object> info = new HashMap<>();
        info.put("name", name);
        info.put("allow", name != null && ConfigCenter.getToggle(name).allow());
        return info;
    }

    /** A null key is ignored; a null value removes the key. */
    public static void setData(Object value, String key) {
        if (key == null) {
            return;
        }
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    public static Object getData(String key) {
        return key == null ? null : DATA.get(key);
    }
}
