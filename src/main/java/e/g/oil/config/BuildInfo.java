/*
 * Fixed build identity constants: ABI suffix, version code and name, build type and number,
 * package name and debug flag, none of which can change at runtime.
 */
package e.g.oil.config;

public final class BuildInfo {
    public static final String ABI_SUFFIX = "_64";
    public static final int VERSION_CODE = 1203250001;
    public static final String VERSION_NAME = "3.25.0";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_NUMBER = "2606121008";
    public static final String COMMIT_MESSAGE = "master dac9239 change img";
    public static final String PACKAGE_NAME = "com.didi.oil";
    public static final boolean DEBUG = false;
}
