/*
 * Build constants: release build type, debug off, and this module's package name.
 */
package app.bridge.hummer.config;

public final class HummerConfig {
    public static final String buildType = "release";
    public static final boolean isDebug = false;

    public static final String packageName = "com.mfe.bridge.hummer";

}
