/*
 * Warms up Weex instances before a page opens. preloadUrl pre-initialises a WXSDKInstance for a
 * URL whose preInit query parameter is "vue" or "rax" and caches it under the exact URL string.
 * offerPreInitInstance removes and returns that instance, so each warmed instance is handed out at
 * most once. The first preloadUrl call also schedules a one-time background load of every
 * registered export module.
 */
package com.didi.thanos.weex.manager;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.didi.thanos.weex.util.UriUtil;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import e.g.j0.jsbridge.ExportModuleInfo;
import e.g.j0.jsbridge.ExportModuleRegistry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 外部触发预加载，执行预初始化
 */
public class WXPreLoadManager {

    public static final String KEY_PRE_INIT = "preInit";

    /**
     * Set before the background task is submitted, so only the first preloadUrl call schedules the
     * module load.
     */
    public boolean mFusionLoaded = false;

    private WXPreLoadManager() {
    }

    public static class Holder {
        public static final WXPreLoadManager INSTANCE = new WXPreLoadManager();
    }

    public static WXPreLoadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Keyed by the full URL string, so URLs that differ only in query order are separate entries.
     * Entries leave the map only through offerPreInitInstance.
     */
    public Map<String, WXSDKInstance> mInstanceMap = new ConcurrentHashMap<>();

    /**
     * Returns "" if getQueryParameter throws, as it does for non-hierarchical URIs, and null when
     * the parameter is absent.
     */
    private String getPreInitMode(Uri uri) {
        String selector = "";
        try {
            selector = uri.getQueryParameter(KEY_PRE_INIT);
        } catch (Exception e) {

        }
        return selector;
    }

    /**
     * Builds a JSON object from the query map and drops pairs with an empty key or value; for
     * example, {a=1, b=""} becomes {"a":"1"}.
     */
    private String getInitData(Uri uri) {
        JSONObject data = new JSONObject();

        HashMap<String, String> uriParams = UriUtil.getQueryMap(uri);
        try {
            Set<Map.Entry<String, String>> uriSet = uriParams.entrySet();
            for (Map.Entry<String, String> entry : uriSet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    data.put(key, value);
                }
            }
        } catch (Exception e) {

        }

        return data.toString();
    }

    /**
     * 预执行模板字符串
     *
     * @param url
     */
    public void preloadUrl(String url) {
        //触发模块加载
        loadFusionModule();

        // An already cached instance for this URL means nothing more is done, not even URI
        // parsing.
        WXSDKInstance instance = mInstanceMap.get(url);
        if (instance != null) {
            return;
        }
        Uri uri = Uri.parse(url);
        //获取 preinit 初始化模板
        String selectedMode = getPreInitMode(uri);
        String templateStr = "";

        // The template is only a one-line framework header comment. Any other mode, null included,
        // leaves it empty and no instance is created.
        if (TextUtils.equals("vue", selectedMode)) {
            templateStr = "// { \"framework\": \"Vue\" }\n";
        } else if (TextUtils.equals("rax", selectedMode)) {
            templateStr = "// { \"framework\": \"Rax\" }\n";
        }

        if (TextUtils.isEmpty(templateStr)) {
            return;
        }
        instance = new WXSDKInstance();
        // The instance is cached before preInit so that a repeat call for the same URL finds it
        // and returns early.
        mInstanceMap.put(url, instance);
        Map<String, Object> usingOptions = new HashMap<>();
        usingOptions.put("pageUrl", url);
        //初始化
        instance.preInit("", templateStr, usingOptions, getInitData(uri), WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * 获取预加载实例
     */
    public WXSDKInstance offerPreInitInstance(String preloadUrl) {
        // An empty or null URL yields null; otherwise the instance is removed so a second offer
        // for the same URL returns null.
        if (!TextUtils.isEmpty(preloadUrl)) {
            return mInstanceMap.remove(preloadUrl);
        }
        return null;
    }


    private void loadFusionModule() {
        if (mFusionLoaded) {
            return;
        }
        mFusionLoaded = true;
        // Runs on the shared AsyncTask pool. Null registry entries are skipped, and any exception
        // ends the loop silently, leaving later modules unloaded.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Collection<ExportModuleInfo> moduleInfo = ExportModuleRegistry.modules.values();
                    for (ExportModuleInfo moduleInfo1 : moduleInfo) {
                        if (moduleInfo1 == null) {
                            continue;
                        }
                        moduleInfo1.load();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        });
    }


}
