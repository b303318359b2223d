/*
 * Fixed build constants for the capture module: build type, channel, debug flag, current and
 * deprecated package names, and version name and code.
 */
package app.nortanix.capture;

public final class OcrConfig {
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "vendor";
    public static final boolean DEBUG = false;
    /** @deprecated */
    @Deprecated
    public static final String PACKAGE_NAME_LEGACY = "com.didichuxing.security.ocr";
    public static final String PACKAGE_NAME = "com.didichuxing.security.ocr";
    public static final String VERSION_NAME = "1.8.1";
    public static final int VERSION_CODE = 1;
}
