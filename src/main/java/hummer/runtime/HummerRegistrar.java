/*
 * Stores plugin Options in Registry and binds namespace strings to new JsEngineHost instances
 * there. The default variants pass the fixed namespace "_HUMMER_SDK_NAMESPACE_DEFAULT_" to the
 * general methods. The page variants also store a page name under the same namespace once the host
 * is registered. Each registration builds a fresh host from the application context rather than
 * from the context passed in.
 */
package hummer.runtime;

import android.content.Context;

import app.config5.Options;
import app.storage3.Registry;
import hummer.jsengine.adapter.host.config.JsEngineConfig;
import hummer.jsengine.adapter.host.impl.JsEngineHost;

public class HummerRegistrar {
    /**
     * 注册插件配置
     *
     * @param options 插件配置信息
     */
    public static void registerPlugin(Options options) {
        Registry.setOptions(options);
    }

    /**
     * 注册默认namespace
     *
     * @param context  应用context
     * @param config      引擎配置参数类
     */
    public static void registerDefaultNamespace(Context context, JsEngineConfig config) {
        // Every default registration uses this one fixed string as its Registry key.
        HummerRegistrar.registerNamespace(context, "_HUMMER_SDK_NAMESPACE_DEFAULT_", config);
    }

    /**
     * Works like registerDefaultNamespace but also stores pageName as the parameter of the default
     * namespace.
     */
    public static void registerDefaultNamespaceWithPage(Context context, JsEngineConfig config,
                                                        String pageName) {
        HummerRegistrar.registerNamespaceWithPage(context, "_HUMMER_SDK_NAMESPACE_DEFAULT_", config, pageName);
    }

    /**
     * 注册用户指定namespace
     *
     * @param context   应用context
     * @param namespace namespace标识
     * @param config    引擎配置参数类
     */
    public static void registerNamespace(Context context, String namespace, JsEngineConfig config) {
        // 使用应用的全局context创建JsEngineHost
        Registry.registerModule(namespace, new JsEngineHost(context.getApplicationContext(), config));
    }

    /**
     * 注册用户指定namespace，并为其设置附加参数
     *
     * @param context   应用context
     * @param namespace namespace标识
     * @param config    引擎配置参数类
     */
    public static void registerNamespaceWithPage(Context context, String namespace, JsEngineConfig config, String pageName) {
        // 使用应用的全局context创建JsEngineHost
        Registry.registerModule(namespace, new JsEngineHost(context.getApplicationContext(), config));
        // The page name is stored under the namespace key after the host has been registered for
        // it.
        Registry.putParam(namespace, pageName);
    }
}
