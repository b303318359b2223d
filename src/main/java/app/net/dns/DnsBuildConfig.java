/*
 * Compile-time constants marking a non-debug release build and its application id.
 */
package app.net.dns;

public final class DnsBuildConfig {
  public static final String APPLICATION_ID = "com.example.solrofen";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
