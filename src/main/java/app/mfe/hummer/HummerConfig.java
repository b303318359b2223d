/*
 * Holds fixed build settings: the package name, a release build type, and debugging turned off.
 */
package app.mfe.hummer;

public final class HummerConfig {
  public static final String packageName = "com.mfe.hummer";

  public static final String buildType = "release";

  public static final boolean debugEnabled = false;
}
