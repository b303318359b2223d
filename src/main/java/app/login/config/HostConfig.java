/*
 * Holds the base URLs for the test, pre-release and release passport hosts and for the bank
 * real-name auth pages. They are kept as public static fields, so setters can replace them at
 * runtime, and UrlManager reads them on each lookup.
 */
package app.login.config;

public class HostConfig {


    public static boolean isCustomHostEnabled() {
        return customHostEnabled;
    }

    public static void setCustomHostEnabled(boolean customHostEnabled) {
        HostConfig.customHostEnabled = customHostEnabled;
    }

    public static boolean customHostEnabled = false;

    /**
     * The setters store the string as given, with no checks, so the next getHostUrl call in that
     * environment returns the new value.
     */
    public static void setPreReleaseHost(String hosts) {
        HostConfig.PRE_RELEASE_HOST = hosts;
    }

    public static void setTestHost(String hosts) {
        HostConfig.TEST_HOST = hosts;
    }

    public static void setReleaseHost(String hosts) {
        HostConfig.RELEASE_HOST = hosts;
    }

    public static String TEST_HOST = "https://passport-test.example";
    public static String PRE_RELEASE_HOST = "https://passport-pre.example";
    public static String RELEASE_HOST = "https://passport.example";
    public static String AUTH_BANK_URL = "https://page.example/general/pages/auth-bank-realname/index.html";
    public static String AUTH_BANK_TEST_URL = "https://fetest.example/pages/auth-bank-realname/index.html";

}
