/*
 * Compile-time constants giving the build type, debug flag and package name.
 */
package mfe.adapter;

public final class MfeConstants {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.mfe.adapter.psnger";

}
