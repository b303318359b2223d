/*
 * Compile-time constants: the bridge build type, debug flag and package name.
 */
package app.bridge.config;

public final class BridgeConfig {
    public static final String BUILD_TYPE = "release";


    public static final boolean DEBUG = false;


    public static final String BRIDGE_PACKAGE_NAME = "com.mfe.bridge.web";
}
