/*
 * Contract for a preferences store that reports readiness, a level and a master switch, and reads
 * or writes values by key, such as SENSOR_KEY or ALLOW_KEY.
 */
package security.runtime;

public interface PrefStore {

    String SENSOR_KEY = "sensor";
    String ALLOW_KEY = "allow";

    /**
     * 是否初始化完成
     */
    boolean isReady();

    int getLevel();

    /**
     * WSG总开关
     */
    boolean isEnabled();

    boolean getBoolean(String key);

    String getString(String key);

    void putString(String key, String value);

    /**
     * @deprecated
     */
    @Deprecated
    boolean isLegacy();

    /**
     * 版本
     * @deprecated
     */
    @Deprecated
    int getVersion();

    /**
     * @deprecated
     */
    @Deprecated
    long getTimestamp();

}
