/*
 * Holds fixed compile-time values: a debug switch, package and build names, an invalid-index
 * marker and a shared text constant.
 */
package app.launch2;

public final class AppConstants {
        public static final boolean IS_DEBUG = false;
        public static final String PACKAGE_NAME = "com.example.launcher";
        public static final String BUILD_TYPE = "release";
        public static final int INVALID_INDEX = -1;
        public static final String EMPTY = "";
}
