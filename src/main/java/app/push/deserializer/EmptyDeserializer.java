/*
 * Deserializer that returns null for every input, giving the same no-result outcome as a failed
 * parse.
 */
package app.push.deserializer;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * 空实现，表示没有结果
 */
public class EmptyDeserializer implements MessageDeserializer<PushMessage> {
    @Override
    public PushMessage deserialize(byte[] msgBytes, Class<PushMessage> clazz) {
        return null;
    }
}
