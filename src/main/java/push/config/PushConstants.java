/*
 * Compile-time constants: a package name, a release build type, and debugging switched off.
 */
package push.config;

public final class PushConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.push.core";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

}
