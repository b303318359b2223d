/*
 * Build constants: release build type, debug off, and this module's package name.
 */
package app.base.ui.config;

public final class BaseUiConfig {
    public static final String buildType = "release";
    public static final boolean isDebug = false;

    public static final String packageName = "com.mfe.base.ui";

}
