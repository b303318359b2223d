package app.location.fusion;

/**
 * FLP 构建配置常量。
 */
public final class FlpBuildConfig {
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 基础包名
     */
    public static final String PACKAGE_NAME = "com.didi.flp";

    /**
     * 是否为调试构建
     */
    public static final boolean DEBUG = false;

    /**
     * 通用布尔标志
     */
    public static final Boolean FLAG_FALSE = false;
    /**
     * Both aliases are the same boxed false. ESKF_ERROR_CODE_KEY unboxes FLAG_ALIAS_D to choose
     * its key.
     */
    public static final Boolean FLAG_ALIAS_D = FLAG_FALSE;
    public static final Boolean FLAG_ALIAS_E = FLAG_ALIAS_D;

    /** A trace-playback build feeds recorded raw fixes through the normal receive path; this build is not one. */
    public static final boolean IS_PLAY_BACK = false;

    /** The engine's overseas (global) build; this build is the domestic one. */
    public static final boolean IS_GLOBAL = false;

}
