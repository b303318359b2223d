package flp.vdr.trans.config;

/**
 * Switches of the native fused-location library; enabled once the library has loaded.
 */
public final class ConfigCenter {
    public static volatile boolean enabled;

    private ConfigCenter() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
