/*
 * Compile-time build type, debug flag and scan package name, plus sentinel int and empty string
 * values.
 */
package app.scan2;

public final class ScanConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String SCAN_PACKAGE = "com.didi.energy.scan";

    /** 无值占位符 */
    public static final int NO_VALUE = -1;

    public static final String EMPTY = "";
}
