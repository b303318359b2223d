/*
 * Provides a shared instance through which callers install login dependencies and write log lines.
 * applyOptions copies an options object into DependencyHolder and UrlManager, and both logging
 * methods forward text to LogManager.
 */
package login.core;

import androidx.annotation.NonNull;

import app.login.config.UrlManager;

import login.support.LogManager;

/**
 * <p>
 * 登录模块管理类，用来维护依赖配置、对外提供开放接口
 */
public class LoginSdk {

    public LoginSdk() {
    }

    public static LoginSdk getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 启动配置
     */
    public void applyOptions(@NonNull LoginOptions options) {
        // Each field's value is copied out rather than the options object being kept, so
        // reassigning its fields later has no effect until applyOptions runs again.
        DependencyHolder.setHandler(options.handler);
        DependencyHolder.setConfig(options.config);
        DependencyHolder.setListener(options.listener);
        UrlManager.setTestEnvEnabled(options.enabled);
    }

    /**
     * 单例持有
     */
    public static class InstanceHolder {
        public static final LoginSdk instance = new LoginSdk();

        public static LoginSdk getInstance() {
            return instance;
        }
    }

    /**
     * 提供可供调用的日志打印方法
     *
     * @param content 日志内容
     */
    public void log(String content) {
        LogManager.getInstance().log(content);
    }


    /**
     * 提供可供调用的日志打印方法
     *
     * @param tag     标识
     * @param content 日志内容
     */
    public void logTagged(String tag, String content) {
        // For the tag "LoginNetBiz" and the content "signOff: x", the resulting line is
        // "LoginNetBiz : signOff: x".
        LogManager.getInstance().log(tag + " : " + content);
    }
}
