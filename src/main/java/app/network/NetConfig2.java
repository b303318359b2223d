/*
 * Holds fixed build constants: a debug flag, package name, build type, and -1 and empty-string
 * placeholder values.
 */
package app.network;

public final class NetConfig2 {

    public static final boolean IS_DEBUG = false;

    public static final String PACKAGE_NAME = "com.didi.energy.network";

    public static final String BUILD_TYPE = "release";

    public static final int INVALID_VALUE = -1;

    public static final String EMPTY = "";
}
