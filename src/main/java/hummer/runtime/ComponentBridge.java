/*
 * Hands a JsEngine to ModuleRegistrar.registerModules so that modules get registered on it.
 */
package hummer.runtime;

import app.bridge.script.ModuleRegistrar;
import hummer.engine.JsEngine;

/**
 * 组件桥接类
 */
public class ComponentBridge {
    /**
     * 注册组件到JS虚拟机
     *
     * @param vm JS虚拟机
     */
    public static void registerComponent(JsEngine vm) {
        ModuleRegistrar.registerModules(vm);
    }
}
