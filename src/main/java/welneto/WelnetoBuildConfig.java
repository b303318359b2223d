/*
 * Build constants for a debug build with an empty flavor. DEBUG is parsed from the string true
 * when the class loads, so its value is true.
 */
package welneto;

public final class WelnetoBuildConfig {
    public static final String APPLICATION_ID = "com.didi.didipay";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.11.17.1-driver";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
