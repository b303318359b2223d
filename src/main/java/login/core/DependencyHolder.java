/*
 * Keeps the login configuration, environment provider and app-info provider in static fields, so
 * any code can reach them without being handed references. Each stays null until set, as
 * LoginSdk.applyOptions does, and each setter overwrites the previous value.
 */
package login.core;

import app.login.config.AppInfoProvider;
import app.login.config.EnvironmentProvider;

import login.support.LoginConfig;

/**
 * ***************************************************
 * 依赖持有
 * ***************************************************
 */
public class DependencyHolder {
    /**
     * These fields are public as well as reachable through the getters, so code can also write
     * them directly and skip the setters.
     */
    public static LoginConfig config;
    public static EnvironmentProvider listener;
    public static AppInfoProvider handler;

    public static LoginConfig getConfig() {
        return config;
    }

    public static EnvironmentProvider getListener() {
        return listener;
    }

    public static AppInfoProvider getHandler() {
        return handler;
    }

    public static void setConfig(LoginConfig config) {
        DependencyHolder.config = config;
    }

    public static void setListener(EnvironmentProvider listener) {
        DependencyHolder.listener = listener;
    }

    public static void setHandler(AppInfoProvider handler) {
        DependencyHolder.handler = handler;
    }
}
