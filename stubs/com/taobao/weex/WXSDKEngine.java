package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.base.DevicesNeedListener;
import com.taobao.weex.base.WXSDKInitFailListener;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Weex SDK's engine (a script engine with native code): the registry of native modules and
 * components that pages use, the host's adapters and listeners. It runs no script.
 */
public class WXSDKEngine {

    static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    static final Map<String, Class<? extends WXComponent>> COMPONENTS = new ConcurrentHashMap<>();
    static InitConfig initConfig;
    static Application application;
    static boolean retryInit;
    static WXSDKInitFailListener initFailListener;
    static DevicesNeedListener devicesNeedListener;
    static OnFireEventListener fireEventListener;

    public interface OnFireEventListener {
        void onFireEvent(String instanceId, String ref, String type, WXAttr attr);
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("module name or class missing");
        }
        MODULES.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("component type or class missing");
        }
        COMPONENTS.put(type, componentClass);
        return true;
    }

    /** The module class registered under a name, or null. */
    public static Class<? extends WXModule> getModule(String name) {
        return MODULES.get(name);
    }

    /** The component class registered for a tag, or null. */
    public static Class<? extends WXComponent> getComponent(String type) {
        return COMPONENTS.get(type);
    }

    /** Starts the engine once with the host's adapters; the script framework then counts as ready. */
    public static synchronized void initialize(Application app, InitConfig config) {
        if (WXEnvironment.JsFrameworkInit) {
            return;
        }
        application = app;
        initConfig = config;
        WXEnvironment.JsFrameworkInit = true;
        WXSDKManager.getInstance().notifyFrameworkReady();
    }

    /** Restarts the script framework (after the debug settings changed); pages count it as ready again. */
    public static synchronized void reload() {
        WXEnvironment.JsFrameworkInit = false;
        initialize(application, initConfig);
    }

    /** The key-value store shared with the pages, kept in the application's SharedPreferences. */
    public static IWXStorageAdapter getIWXStorageAdapter() {
        return new DefaultWXStorage(application);
    }

    public static boolean isInitialized() {
        return WXEnvironment.JsFrameworkInit;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void addCustomOptions(String key, String value) {
        WXEnvironment.addCustomOptions(key, value);
    }

    public static void setInitExtend(boolean retry, WXSDKInitFailListener listener) {
        retryInit = retry;
        initFailListener = listener;
    }

    public static void setDevicesNeedListener(DevicesNeedListener listener) {
        devicesNeedListener = listener;
    }

    public static DevicesNeedListener getDevicesNeedListener() {
        return devicesNeedListener;
    }

    public static void setOnFireEventListener(OnFireEventListener listener) {
        fireEventListener = listener;
    }

    /** A page element's event (click, appear) as the engine reports it to the host. */
    public static void onFireEvent(String instanceId, String ref, String type, WXAttr attr) {
        if (fireEventListener != null) {
            fireEventListener.onFireEvent(instanceId, ref, type, attr);
        }
    }
}
