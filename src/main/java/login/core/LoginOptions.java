/*
 * Bundles the values LoginSdk.applyOptions copies out: the three references go to
 * DependencyHolder, and enabled, which starts false, goes to UrlManager.setTestEnvEnabled.
 */
package login.core;

import app.login.config.AppInfoProvider;
import app.login.config.EnvironmentProvider;

import login.support.LoginConfig;

/**
 * ***************************************************
 * 登录模块全局配置参数类
 * ***************************************************
 */
public class LoginOptions {
    public boolean enabled = false;
    public LoginConfig config;
    public EnvironmentProvider listener;
    public AppInfoProvider handler;
}
