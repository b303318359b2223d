/*
 * Holds shared integer result codes, a patch size limit and string tags used as notification type
 * labels, all as compile-time constants.
 */
package e.g.lanvalio.config;

public class PatchConstants {
    public static final int RESULT_OK = 0;
    /**
     * Result codes are offsets from RESULT_OK, which is 0: cancelled is 0 - 2 = -2, failed is 0 -
     * 1 = -1, and success is 0 + 1 = 1.
     */
    public static final int RESULT_CANCELLED = RESULT_OK - 2;
    public static final int RESULT_FAILED = RESULT_OK - 1;
    public static final int RESULT_SUCCESS = RESULT_OK + 1;

    public static final int PATCH_SIZE_LIMIT = 10000000;
    /**
     * Derived from RESULT_FAILED, so it is -1 - 99 = -100.
     */
    public static final int ERROR_CODE_UNKNOWN = RESULT_FAILED - 99;


    public static final String NOTIFICATION_PACKAGE = "com.didi.sdk.onehotpatch.notification";
    public static final String TYPE_EVENT = "event";
    public static final String TYPE_DOWNLOAD = "download";
    public static final String TYPE_INSTALL = "install";
    public static final String TYPE_LOAD = "load";
    public static final String TYPE_STATE = "state";
    public static final String TYPE_DEFAULT = "defalut";

    public static final String PATCH_EXTENSION = "patch_ext";
}
