/*
 * Supplies shared request values: a new map holding the SDK version on each call, JSON text for a
 * map, the device ddfp, the logged-in phone number, and a reflective check of the OS brand.
 */
package com.didi.didipay.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import login.api.OneLoginFacade;
import device.info2.PackageUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * description: 收银台相关参数转化Utils
 */
public class WelnetoCommUtils {
    public static HashMap<String, Object> getCommMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sdk_version", "0.5.7");
        return map;
    }

    /**
     * Map 转 json
     */
    public static String mapToJson(Map params) {
        Gson gson = new Gson();
        if (params == null) {
            // A null map serializes as an empty object, "{}".
            return gson.toJson(new HashMap());
        } else {
            return gson.toJson(params);
        }
    }

    /**
     * 获取ddfp
     */
    public static String getDdfp(Context context) {
        return PackageUtils.getDdfp(context);
    }

    /**
     * 获取手机号
     */
    public static String getPhone() {
        // Null and empty phone values both become "".
        return TextUtils.isEmpty(OneLoginFacade.getStoreApi().getPhone()) ? "" : OneLoginFacade.getStoreApi().getPhone();
    }

    public static boolean isHarmonyOS() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " +
                    classLoader);
            // 仅系统类加载器加载的类可信
            if (classLoader != null && classLoader.getParent() == null) {
                // True needs the invoked brand to equal "harmony". Any exception, such as a
                // missing class, is caught, and the method returns false.
                return "harmony".equals(getOsBrand.invoke(buildExClass));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
