/*
 * Fixed build constants: a release, non-debug build with version code -1 and an empty flavor.
 */
package app.buildinfo;

/**
 * 用来取value用的
 */
public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.energy.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = -1;
  public static final String FLAVOR = "";
}
