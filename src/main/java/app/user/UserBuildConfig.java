/*
 * User library build constants: package name, release build type, debug off, version code -1,
 * empty version name.
 */
package app.user;

public final class UserBuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.energy.user";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = -1;

    public static final String VERSION_NAME = "";

}
