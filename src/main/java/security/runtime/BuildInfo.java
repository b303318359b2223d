/*
 * Compile-time constants describing this build: version code and name, build type, region, package
 * name and a fixed debug switch.
 */
package security.runtime;

public final class BuildInfo {

    public static final int      VERSION_CODE   = 117006;
    public static final String   VERSION_NAME   = "5.67.6";
    public static final String   BUILD_TYPE     = "release";
    public static final String   REGION         = "china";
    public static final String   PACKAGE_NAME   = "com.didi.security.wireless";

    public static final boolean DEBUG = false;

}
