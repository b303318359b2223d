package map.navigation.common;

/**
 * Settings of the navigation SDK.
 */
public final class NavSettings {
    /** Whether a route parser frees its native handle when it is garbage-collected. */
    public static boolean releaseParserOnFinalize = true;

    private NavSettings() {
    }
}
