package push.intercept;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

/**
 * 推送接收监听
 */

public interface PushListener {

    /**
     * 监听推送信息的接口
     *
     * @param message  推送消息内容
     * @param action   消息的动作类型，参见ExternalMessage.Action定义
     * @param pushType 推送类型，以便区分消息来源
     */
    void onPush(final String message, final ExternalMessage.Action action, final String pushType);

    /**
     * 业务方需要注册提供自己的DPushType，以便区分消息来源
     */
    DPushType getPushType();
}
