/*
 * Build constants for this module: debug flag, package name and build type.
 */
package app.mapadapter;

public final class MapAdapterConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.sdk.map.didiadapter";
  public static final String BUILD_TYPE = "release";
}
