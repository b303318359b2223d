/*
 * Fixed build constants; DEBUG and DEFAULT_FLAG both parse the text "false", so both read false.
 */
package app.gnss.trace;

public final class BuildConfig2 {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.didi.vdr";
  public static final String BUILD_TYPE = "release";
  public static final Boolean DEFAULT_FLAG = Boolean.parseBoolean("false");
}
