package com.taobao.weex.bridge;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for the Weex SDK's bridge: runs a page's call of a module method. The page instance
 * gets one object per module (built on first call), and the method marked {@link JSMethod} with
 * the called name is run with the page's arguments (a function argument arrives as a JSCallback).
 * Answers to a callback id are handed to the page instance.
 */
public class WXBridgeManager {

    /** How many times the script framework was started (1 on the first start). */
    public static int reInitCount = 1;

    private static final WXBridgeManager INSTANCE = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    /** Runs module.method(args) for the page; returns what the method returns, or null when the page, module or method is unknown. */
    public Object callModuleMethod(String instanceId, String moduleName, String methodName, List<Object> args) {
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(instanceId);
        Class<? extends WXModule> moduleClass = WXSDKEngine.getModule(moduleName);
        if (instance == null || moduleClass == null) {
            return null;
        }
        try {
            WXModule module = WXModuleManager.findOrCreate(instance, moduleName, moduleClass);
            for (Method m : moduleClass.getMethods()) {
                JSMethod js = m.getAnnotation(JSMethod.class);
                String name = js == null ? null : ("_".equals(js.alias()) ? m.getName() : js.alias());
                if (methodName.equals(name)) {
                    Object[] values = new Object[m.getParameterCount()];
                    for (int i = 0; i < values.length && args != null && i < args.size(); i++) {
                        values[i] = args.get(i);
                    }
                    return m.invoke(module, values);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("call " + moduleName + "." + methodName + " failed", e);
        }
        return null;
    }

    /** Answers the page's callback id with data (the page instance keeps it). */
    public void callback(String instanceId, String callbackId, Object data) {
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(instanceId);
        if (instance != null) {
            instance.onCallback(callbackId, data);
        }
    }
}
