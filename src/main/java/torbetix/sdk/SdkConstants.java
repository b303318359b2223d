/*
 * Compile-time constants: debugging disabled, a release build type and a package name string.
 */
package torbetix.sdk;

public final class SdkConstants {
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.didichuxing.alphaonesdk";
}
