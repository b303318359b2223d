package app.config;

/**
 * Build-time configuration (like BuildConfig). Centralizes all flavor/build constants in one place.
 */
public final class SdkConfig {

    // Package Configuration
    public static final String packageName = "com.pushsdk";

    // Build Configuration
    public static final String buildType = "debug";
    public static final String flavorSuffix = "";

    // Version Information
    public static final int versionCode = 3100;
    public static final String versionName = "3.1.0";

    // Feature Flags
    public static final boolean debugEnabled = true;
    /**
     * Parsed at class load instead of written as a literal, so this is no compile-time constant
     * and readers see the runtime value.
     */
    public static final boolean enabledByDefault = Boolean.parseBoolean("true");
}
