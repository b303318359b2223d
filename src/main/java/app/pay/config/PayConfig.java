/*
 * Compile-time constants for the build type, channel, debug and logging switches, package name,
 * version and four payment host URLs. The four host constants hold the same value, so picking
 * among them selects the same address.
 */
package app.pay.config;

public final class PayConfig {

    public static final String BUILD_TYPE = "release";
    public static final int CHANNEL_ID = 1;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String PACKAGE_NAME = "com.didi.sdk.payment";
    public static final String PAY_HOST = "https://payments.example";
    public static final String PAY_HOST_BACKUP = "https://payments.example";
    public static final String PAY_HOST_SECONDARY = "https://payments.example";
    public static final String PAY_HOST_TERTIARY = "https://payments.example";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean LOG_ENABLED = false;

}
