/*
 * Compile-time constants describing this library as a non-debug release build, with its
 * application id and version name.
 */
package rabbit;

public final class RabbitBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.rabbit";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.2.6.3";
}
