/*
 * Holds compile-time constants for the package identifier, debug flag, build type, flavor, version
 * code and name, and build timestamp.
 */
package app.bluetooth;

public final class BuildInfo {
    public static final String PACKAGE_NAME = "com.ddtaxi.common.tracesdk";
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_FLAVOR = "";
    public static final int VERSION_CODE = 30045;
    public static final String VERSION_NAME = "3.0.0.45";
    public static final String BUILD_TIME = "202603191042";
}
