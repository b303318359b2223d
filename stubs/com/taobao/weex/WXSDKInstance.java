package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Weex SDK's page instance: one page of script rendered into a context. It holds
 * the page's module objects (one per module name) and is found by its id; it runs no script.
 */
public class WXSDKInstance {

    private static final AtomicInteger IDS = new AtomicInteger();

    private final Context context;
    private final String instanceId = String.valueOf(IDS.incrementAndGet());
    private final Map<String, WXModule> modules = new HashMap<>();

    public WXSDKInstance(Context context) {
        this.context = context;
        WXSDKManager.getInstance().add(this);
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** The page's object of a module, once built. */
    public WXModule getModule(String name) {
        return modules.get(name);
    }

    public void putModule(String name, WXModule module) {
        modules.put(name, module);
    }

    /** The page is gone: its modules hear that the activity is destroyed, and the instance is dropped. */
    public void onActivityDestroy() {
        for (WXModule module : modules.values()) {
            module.onActivityDestroy();
        }
        modules.clear();
        WXSDKManager.getInstance().remove(instanceId);
    }
}
