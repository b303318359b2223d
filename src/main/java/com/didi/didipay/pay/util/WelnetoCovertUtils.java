/*
 * Converts objects to maps and JSON objects to typed values through Gson text round trips, and
 * maps a host package name to a tracking app id.
 */
package com.didi.didipay.pay.util;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class WelnetoCovertUtils {

    public static Map objToMap(Object object) {
        Gson gson = new Gson();
        // Gson reads JSON numbers into a raw Map as Double, so an int field comes back as, for
        // example, 3.0.
        return gson.fromJson(gson.toJson(object), Map.class);
    }

    public static <T> T convertJsonToObj(JSONObject obj, Class<T> valueType) {
        Gson gson = new Gson();
        return gson.fromJson(obj.toString(), valueType);
    }

    /**
     * 埋点通用
     *
     * @param appName 应用包名
     * @return 1：乘客 2:司机 3:金融 99:其他
     */
    public static String appNameCovertId(String appName) {
        String app;
        // A null appName throws NullPointerException from the string switch, and unknown names
        // give "99".
        switch (appName) {
            case "com.sdu.didi.gsui":
                app = "2";
                break;
            case "com.sdu.didi.psnger":
                app = "1";
                break;
            case "com.garmetro.finance":
                app = "3";
                break;
            default:
                app = "99";
        }
        return app;
    }
}
