/*
 * Build constants for this module: debug flag, package name, build type and logging switch.
 */
package app.welrebex;

public final class WelreBexConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.sdk.map.didimap";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
