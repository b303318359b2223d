/*
 * Holds compile-time settings for the patch toolkit: a switch set to false, an installer package
 * name, a library name, and a config version code and name.
 */
package app.lanvalio.config;

/**
 * Patch toolkit configuration.
 */
public final class PatchConfig {

    public static final boolean ENABLED = false;

    public static final String INSTALLER_PACKAGE = "com.didi.sdk.onehotpatch.installer";
    public static final String UPLOAD_LIB_NAME = "uploadLib";

    public static final int CONFIG_VERSION_CODE = 1;
    public static final String CONFIG_VERSION_NAME = "1.0";
}
