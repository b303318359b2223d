/*
 * Fixed build constants: a release build type, debugging off, and a package name.
 */
package app.fusion.setting;

public final class HybridConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.webcontainer";
}
