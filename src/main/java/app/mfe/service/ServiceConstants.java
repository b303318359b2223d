/*
 * Fixed build flags for the service package: debugging off, release build.
 */
package app.mfe.service;

public final class ServiceConstants {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.mfe.service";
    public static final String BUILD_TYPE = "release";
}
