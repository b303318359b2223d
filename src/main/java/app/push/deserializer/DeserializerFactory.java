/*
 * Picks a MessageDeserializer from the message class and the push type name; the class check runs
 * first, so any UnifyMessage subclass gets UnifyDeserializer whatever the type.
 */
package app.push.deserializer;

import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.push.manager.DPushType;

import app.push.util.PushUtils;

/**
 * 消息拆解工厂，根据类型生产相应的拆解器
 */
public class DeserializerFactory {

    /**
     * type must be non-null unless clazz is a UnifyMessage, since equals is called on it; anything
     * unmatched falls to EmptyDeserializer.
     */
    public static MessageDeserializer create(Class clazz, String type) {
        if (UnifyMessage.class.isAssignableFrom(clazz)) {
            return new UnifyDeserializer();
        } else if (type.equals(DPushType.TENCENT_PUSH.getName())) {
            return new WireDeserializer();
        } else if (PushUtils.isExternalPush(type)) {
            return new ExternalDeserializer();
        } else {
            return new EmptyDeserializer();
        }
    }
}
