/*
 * Fixed build constants: debug off, release build type, no flavor and a version code of -1.
 */
package privacy.consent;

public final class PrivacyBuildConfig {
   public static final boolean DEBUG = false;
   public static final String APPLICATION_ID = "com.example.energy.privacy";
   public static final String BUILD_TYPE = "release";
   public static final int VERSION_CODE = -1;
   public static final String FLAVOR = "";
}
