/*
 * Fixed build constants: debug off, release build type, and the package name.
 */
package e.q0.a.a.ray;

public final class RayConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.example.finance.ray";
}
