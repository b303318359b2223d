/*
 * Resolves the passport host and the bank auth page URL for the current login environment. The
 * environment is asked for on every call from the provider held by DependencyHolder, and falls
 * back to RELEASE when no provider is set. A single shared instance is reached through a holder
 * class.
 */
package app.login.config;

import com.didi.unifylogin.base.net.LoginEnvironment;

import login.core.DependencyHolder;

public class UrlManager {

    /**
     * Holder-class idiom: INSTANCE is created when SingletonHolder is first initialized, and the
     * JVM makes that initialization thread-safe.
     */
    public static class SingletonHolder {
        public static final UrlManager INSTANCE = new UrlManager();

        public static UrlManager getInstance() {
            return INSTANCE;
        }
    }

    public static UrlManager getInstance() {
        return UrlManager.SingletonHolder.getInstance();
    }

    public String getHostUrl() {
        // The environment is read on every call, so a provider that switches environments affects
        // the next URL without resetting this instance.
        switch (getEnvironment()) {
            case DEBUG:
                return HostConfig.TEST_HOST;
            case PRE_RELEASE:
                return HostConfig.PRE_RELEASE_HOST;
            case RELEASE:
            default:
                return HostConfig.RELEASE_HOST;
        }
    }

    public static void setTestEnvEnabled(boolean testEnvEnabled) {
        UrlManager.testEnvEnabled = testEnvEnabled;
    }

    public static boolean testEnvEnabled = false;

    private LoginEnvironment getEnvironment() {
        EnvironmentProvider provider = DependencyHolder.getListener();
        if (provider != null) {
            return provider.getEnvironment();
        }
        return LoginEnvironment.RELEASE;
    }

    public String getAuthBankPageUrl() {
        // Pre-release shares the production auth page. Only DEBUG gets the test page.
        switch (getEnvironment()) {
            case DEBUG:
                return HostConfig.AUTH_BANK_TEST_URL;
            case PRE_RELEASE:
            case RELEASE:
            default:
                return HostConfig.AUTH_BANK_URL;

        }

    }
}
