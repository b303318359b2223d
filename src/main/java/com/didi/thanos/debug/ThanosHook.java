/*
 * Opens a debug URL as a Thanos page in two steps. It first uses reflection to insert a bundle for
 * the URL into the private static sUrlToBundleMap of ThanosBundleManager. It then launches the
 * page activity with the URL plus _thanos=1. getKey strips the query string, so the map key is the
 * URL without parameters. Any exception, such as a missing class or field, is logged and the page
 * is not opened.
 */
package com.didi.thanos.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.ThanosPageActivity;
import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.model.ThanosBundle;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public class ThanosHook {

    /**
     * 将调试地址注册为一个 bundle，并打开 Thanos 页面
     * @param url 调试地址
     */
    public static void startThanosDebugActivity(Context context, String url) {
        try {
            Class<?> bundleManager = Class.forName("com.didi.thanos.weex.manager.ThanosBundleManager");
            Field field = bundleManager.getDeclaredField("sUrlToBundleMap");
            field.setAccessible(true);//设置为true后，可以访问private等修饰符修饰的属性，false时不能访问private等修饰符修饰的属性
            // field.get(null) reads a static field, so no instance is needed. The cast expects the
            // field to hold a ConcurrentHashMap of ThanosBundle.
            ConcurrentHashMap<String, ThanosBundle> thanosBundleConcurrentHashMap = (ConcurrentHashMap<String, ThanosBundle>) field.get(null);
            ThanosBundle thanosBundle = new ThanosBundle();
            ThanosBundle.BundleUrl bundleUrl = new ThanosBundle.BundleUrl();
            // The new bundle gets one BundleUrl whose update path is the full URL, stored under
            // the query-free key. The bundle itself is registered in the map under the same key.
            bundleUrl.setUpdatePath(url);
            thanosBundle.getUrlList().put(getKey(url), bundleUrl);
            thanosBundleConcurrentHashMap.put(getKey(url),thanosBundle);
            Class<?> defActivity = ThanosPageActivity.class;
            ThanosContext thanosContext = ThanosManager.getInstance().getThanosContext();
            // A custom page activity from the ThanosContext replaces ThanosPageActivity when one
            // is configured.
            if (thanosContext != null && thanosContext.getThanosActivityClass() != null){
                defActivity = thanosContext.getThanosActivityClass();
            }
            Intent intent = new Intent(context, defActivity);
            intent.setData(Uri.parse(url).buildUpon()
                .appendQueryParameter("_thanos","1")
                    .build());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("ThanosHook", "startThanosDebugActivity error", e);
        }
    }

    /**
     * Returns the text before the first '?', or the whole string when there is none. Null or empty
     * input returns an empty string. Example: "a?b?c" gives "a".
     */
    public static String getKey(String uriStr){
        if (TextUtils.isEmpty(uriStr)) {
            return "";
        }
        int index = uriStr.indexOf("?");
        if (index == -1) {
            return uriStr;
        } else {
            return uriStr.substring(0, index);
        }
    }
}
