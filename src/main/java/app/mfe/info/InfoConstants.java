/*
 * Fixed build flags for the info package: debugging off, release build.
 */
package app.mfe.info;

public final class InfoConstants {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.mfe.info";
    public static final String BUILD_TYPE = "release";

}
