/*
 * Build-time constants marking a release build with debugging turned off.
 */
package map.sdk;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.didi.common";
    public static final String BUILD_TYPE = "release";
}
