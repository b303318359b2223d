/*
 * Static build constants: DEBUG false, BUILD_TYPE release, VERSION_CODE -1 and an empty
 * VERSION_NAME.
 */
package app.image;

public final class ImageBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.energy.image";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
