/*
 * Build-time constants for the app module: its application id, a release build type, and debugging
 * switched off.
 */
package app.config6;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.didiglobal.teemo";
    /**
     * Debug switch
     */
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
