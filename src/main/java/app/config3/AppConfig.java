/*
 * Holds fixed build constants: debug off, the release build type, a namespace string, and unset
 * placeholder values.
 */
package app.config3;

/**
 * 打包配置
 */
public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String APOLLO_NAMESPACE = "com.example.oil.apollo";

    public static final String BUILD_TYPE = "release";

    public static final int UNSET_VALUE = -1;

    public static final String EMPTY_STRING = "";

}
