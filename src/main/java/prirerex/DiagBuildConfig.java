/*
 * Build constants fixed at compile time for a release build, with version code 1, version name 1.0
 * and debugging turned off.
 */
package prirerex;

public final class DiagBuildConfig {
    public static final String APPLICATION_ID = "com.didi.one.prirerex";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
}
