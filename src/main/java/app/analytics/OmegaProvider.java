package app.analytics;

import java.util.Map;

/**
 * Source of the user and app data read by OmegaManager and OmegaTracker.
 */
public interface OmegaProvider {

    // 手机号码
    String getPhone();

    // 用户ID
    String getUid();

    // 城市ID
    int getCityId();

    // 调试模式
    boolean isDebugMode();

    // 扩展属性
    Map<String, Object> getExtraAttrs();

    // APP版本号
    String getAppVersion();

}
