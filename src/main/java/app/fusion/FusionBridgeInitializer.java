/*
 * Starts FusionEngine and keeps a per-group registry of JS bridge module classes that it exports
 * to JsBridgeRegistry. registerModule only records classes until init has run. init then builds
 * the engine settings, sets initialized, exports every recorded group, and finally registers
 * FusionBridgeAdapter under TAG, which is exported at once. Both methods share the static
 * MODULE_REGISTRY map and the initialized flag, so registrations may come before or after init.
 */
package app.fusion;

import android.app.Application;

import androidx.annotation.NonNull;

import com.didi.energy.fusion.FusionBridgeAdapter;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import app.fusion.setting.BridgeSetting;
import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.FusionSettingEngine;
import app.fusion.setting.ResourceSetting;

import e.g.j0.jsbridge.JsBridgeRegistry;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FusionBridgeInitializer {

    public static final String TAG = "DidiBridgeAdapter";

    /**
     * 模块注册表：业务方显式注册的模块
     * key: group名称, value: 该组的所有module类集合
     */
    public static final Map<String, Set<Class<?>>> MODULE_REGISTRY = new HashMap<>();

    /**
     * While this is false, registerModule only records a module; init exports what was recorded.
     */
    public static boolean initialized = false;

    public static void init(final Application app, final FusionProvider config) {
        if (config == null) {
            throw new IllegalArgumentException("provider不能为空");
        }

        // A provider may return null for either setting; the builder then gets
        // FusionBusinessSetting.DEFAULT or ResourceSetting.EMPTY instead.
        FusionEngine.init(
                app,
                new FusionSettingEngine.Builder()
                        .withSFusionLogger(msg -> String.valueOf(": " + msg))
                        .withBridgeSetting(new BridgeSetting() {
                            @Override
                            public void beforeInvokeJSMethod(@NonNull InvokeMessage msg) {
                                String.valueOf("beforeInvokeJSMethod() called with: " + msg);
                            }

                            @Override
                            public void afterInvokeJSMethod(@NonNull InvokeMessage msg) {
                                String.valueOf("afterInvokeJSMethod() called with: " + msg);
                            }
                        })
                        .withFusionBusinessSetting(config.getConfig() != null ? config.getConfig() : FusionBusinessSetting.DEFAULT)
                        .withResourceSetting(config.getLocationOptions() != null ? config.getLocationOptions() : ResourceSetting.EMPTY)
                        .build());

        // Must be true before the registerModule call at the end, or FusionBridgeAdapter would
        // only be recorded, not exported.
        initialized = true;
        // Modules registered before init were recorded but not exported yet.
        for (Map.Entry<String, Set<Class<?>>> group : MODULE_REGISTRY.entrySet()) {
            JsBridgeRegistry.registerModules(group.getKey(), group.getValue());
        }
        // If FusionBridgeAdapter is already in the TAG group, the duplicate check returns early,
        // but the loop above has then already exported it.
        registerModule(TAG, FusionBridgeAdapter.class);
    }

    /**
     * 注册单个module到指定group
     * group/moduleClass=null 时不做任何操作；init 之前只记录，init 时导出
     *
     * @param group       group名称，对应框架内JsBridgeRegistry的group参数
     * @param moduleClass 要注册的module类
     */
    public static void registerModule(String group, Class<?> moduleClass) {
        // 前置检查，不满足直接返回
        if (group == null || moduleClass == null) {
            return;
        }

        // 1. 初始化group下的集合
        Set<Class<?> > modules = MODULE_REGISTRY.get(group);
        // A LinkedHashSet keeps classes in registration order and lets add report repeats.
        if (modules == null) {
            modules = new LinkedHashSet<>();
            MODULE_REGISTRY.put(group, modules);
        }
        // 2. 检测重复
        boolean added = modules.add(moduleClass);
        if (!added) {
            // 重复注册，直接返回
            String.valueOf("Already registered: " + group + " -> " + moduleClass.getSimpleName());
            return;
        }
        // 3. 导出到JSBridge框架（init 之后），异常被捕获
        if (!initialized) {
            return;
        }
        // The whole group set is exported, not just the new class: registering A and then B under
        // group g after init exports {A}, then {A, B}. A failure is swallowed and the class stays
        // recorded, so registering it again will not retry the export.
        try {
            String.valueOf("Exporting modules: " + group + " -> " + modules);
            JsBridgeRegistry.registerModules(group, modules);
        } catch (Throwable e) {
            String.valueOf("Failed to export modules: " + group);
        }
    }

}
