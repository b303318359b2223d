/*
 * Fixed build constants describing a release build with DEBUG turned off, held as compile-time
 * static finals.
 */
package e.g.h0.config;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.oil.am_omega";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
