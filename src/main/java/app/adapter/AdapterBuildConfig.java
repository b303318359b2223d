/*
 * Build-time constants for the adapter module: its application id, a release build type with
 * debugging off, and version code 1 named "1.0".
 */
package app.adapter;

public final class AdapterBuildConfig {
    public static final String APPLICATION_ID = "com.weldavel.adapter";
    /**
     * Debug switch
     */
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
