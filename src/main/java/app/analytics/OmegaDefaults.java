/*
 * Fallback values an OmegaProvider implementation can return. Every method ignores its provider
 * argument and yields a fixed result: disabled, a null phone, uid and version, city id -1, and a
 * new empty map on each call.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 可以直接使用默认实现，也可以自定义
 */
public final class OmegaDefaults {

    public static boolean defaultEnabled(OmegaProvider provider) {
        return false;
    }

    // 用户账户信息
    public static String defaultPhone(OmegaProvider provider) {
        return null;
    }

    public static String defaultUid(OmegaProvider provider) {
        return null;
    }

    public static int defaultCityId(OmegaProvider provider) {
        return -1;
    }

    public static Map defaultAttrs(OmegaProvider provider) {
        return new HashMap<>();
    }

    public static String defaultAppVersion(OmegaProvider provider) {
        return null;
    }

}
