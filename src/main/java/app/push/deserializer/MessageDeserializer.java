package app.push.deserializer;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * 用于拆解接收到的消息, 进行反序列化成实体类
 */
public interface MessageDeserializer<T extends PushMessage> {
    /**
     * 反序列化
     */
    T deserialize(byte[] msgBytes, Class<T> clazz);
}
