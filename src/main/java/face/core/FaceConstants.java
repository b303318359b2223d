package face.core;

/**
 * Holds build-wide constants. As compile-time constants they are inlined into the classes that
 * read them, so changing one means recompiling those classes.
 */
public final class FaceConstants {
  // 是否开启调试
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.security.cysaro";
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.didi.security.cysaro";
  // 构建类型
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "acme";


  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
