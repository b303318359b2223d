package app.push.handler;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 *
 * 消息转换器接口
 */
public interface MessageConverter<I extends PushMessage, O extends PushMessage> {

    O convert(I message);

}
