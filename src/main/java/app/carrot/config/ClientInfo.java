package app.carrot.config;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 包含 url，白名单和黑名单, 开关的接口
 */
public interface ClientInfo {
    String getUrl();

    String getUid();

    boolean isEnabled();
    /** url 白名单 **/
    @NonNull
    List<String> getWhitelist();

    /** url 黑名单 **/
    @Deprecated
    @NonNull
    List<String> getBlacklist();
}
