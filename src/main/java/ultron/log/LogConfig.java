/*
 * Compile-time constants: debug logging disabled, a library package name and a build type.
 */
package ultron.log;

public final class LogConfig {


  public static final boolean DEBUG = false;


  public static final String LIBRARY_PACKAGE = "com.tools.ultron.soloader_library";


  public static final String BUILD_TYPE = "release";
}
