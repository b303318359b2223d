/*
 * Fixed build constants: debug disabled, a package name, and a release build type.
 */
package mait.core;

public final class BuildInfo {
    public static final boolean isDebug = false;

    public static final String packageName = "com.didi.mait.sdk";

    public static final String buildType = "release";
}
