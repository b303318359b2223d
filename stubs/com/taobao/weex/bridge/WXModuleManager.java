package com.taobao.weex.bridge;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.WXModule;

/** Stand-in for the Weex SDK: a page instance's module objects. */
public class WXModuleManager {

    /** The page's object of a registered module (built on first use), or null when the page or module is unknown. */
    public static WXModule getModule(String instanceId, String moduleName) {
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(instanceId);
        Class<? extends WXModule> moduleClass = WXSDKEngine.getModule(moduleName);
        if (instance == null || moduleClass == null) {
            return null;
        }
        try {
            return findOrCreate(instance, moduleName, moduleClass);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static WXModule findOrCreate(WXSDKInstance instance, String moduleName, Class<? extends WXModule> moduleClass)
            throws ReflectiveOperationException {
        WXModule module = instance.getModule(moduleName);
        if (module == null) {
            module = moduleClass.getDeclaredConstructor().newInstance();
            module.mWXSDKInstance = instance;
            instance.putModule(moduleName, module);
        }
        return module;
    }
}
