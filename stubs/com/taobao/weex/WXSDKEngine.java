package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Weex SDK's engine: the registry of native modules and components that pages use. */
public class WXSDKEngine {

    static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    static final Map<String, Class<? extends WXComponent>> COMPONENTS = new ConcurrentHashMap<>();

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
}
