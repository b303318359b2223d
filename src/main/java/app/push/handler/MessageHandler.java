package app.push.handler;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * 消息处理器接口
 *
 * @param <T> 消息类型
 */
public interface MessageHandler<T extends PushMessage> {

    /**
     * 处理消息
     *
     * @param message 消息数据
     */
    void handle(T message);

}
