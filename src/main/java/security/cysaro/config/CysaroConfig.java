/*
 * Fixed build constants for the model package: release build type, debug off, package name.
 */
package security.cysaro.config;

public final class CysaroConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didichuxing.security.model.cysaro";
}
