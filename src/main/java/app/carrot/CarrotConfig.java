/*
 * Build-time constants for the release build: debugging is off, and the application id, build type
 * and version name are fixed strings.
 */
package app.carrot;

public final class CarrotConfig {
    // Fields from build type: release
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didiglobal.carrot";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.3.3";
}
