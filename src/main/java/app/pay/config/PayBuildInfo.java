/*
 * Build constants for the pay module. ENABLED parses a literal string, so it is always true.
 */
package app.pay.config;

public final class PayBuildInfo {
    public static final String ENVIRONMENT = "debug";

    public static final String VERSION_NAME = "1.11.17.1-driver";


    public static final int VERSION_CODE = 1;


    public static final String PACKAGE_NAME = "com.mfe.welneto.api";

    public static final String EXTRA = "";

    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
