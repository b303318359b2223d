/*
 * Adapter interface that gives the payment code its runtime environment. It covers the enabled,
 * online and debug flags, login state and token storage, channel, scene and extra parameters,
 * attributes, event reports and a support check.
 */
package app.pay.core.env;

import android.content.Context;

import java.util.HashMap;

/**
 * 支付运行环境适配器，封装登录态、环境、统计与配置操作。
 */
public interface PayEnvironment {

    void init();

    boolean isEnabled();

    boolean isOnline();

    boolean isDebug();

    void saveToken(Context context, String s);

    /**
     * Deprecated, yet still part of the interface, so every implementation must still provide it.
     */
    @Deprecated
    String getDeviceInfo(Context context);

    boolean isLogin();

    /**
     * 设置渠道号。
     */
    void setChannel(String channel);

    /**
     * 设置场景参数。
     */
    void setScene(String scene);

    /**
     * 设置额外参数。
     */
    void setExtraParams(HashMap<String, Object> extraParams);

    /**
     * 设置属性参数。
     */
    void putAttr(String key, String value);

    /**
     * 上报事件。
     */
    void reportEvent(String eventId, int code, String eventValue);

    /**
     * 更新额外参数。
     */
    void updateExtras(HashMap<String, Object> extras);

    /**
     * 判断当前环境是否支持支付相关能力。
     */
    boolean isSupported();
}
