/*
 * Static defaults that ignore their provider argument: the string getters return null and the city
 * id is -1.
 */
package app.bootstrap;

public final class ProviderFallbacks {

    public static String fallbackAppId(UserInfoProvider ignore) {
        return null;
    }

    public static int fallbackCityId(UserInfoProvider ignore) {
        return -1;
    }

    public static String fallbackDeviceId(UserInfoProvider ignore) {
        return null;
    }

    public static String fallbackOsVersion(UserInfoProvider ignore) {
        return null;
    }

    public static String fallbackNetworkType(UserInfoProvider ignore) {
        return null;
    }
}
