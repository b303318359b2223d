/*
 * Build constants for this module: debug flag, package name and build type.
 */
package app.mapcommon;

public final class MapCommonConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.sdk.map.common_map";
  public static final String BUILD_TYPE = "release";
}
