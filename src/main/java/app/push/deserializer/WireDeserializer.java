/*
 * Parses push bytes with Wire into the protobuf Message type named as the type argument of the
 * requested class's direct superclass, then wraps the parsed message and the original bytes in a
 * new instance of that class. Resolved types are cached per instance in classMap.
 */
package app.push.deserializer;

import androidx.annotation.Nullable;

import com.didi.sdk.messagecenter.model.BaseMessage;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import push.util.PushLogger;

/**
 * Wire反序列化结果
 */
public class WireDeserializer<T extends BaseMessage> implements MessageDeserializer<T> {

    /**
     * Only successful resolutions are stored; a class whose type argument is not a Wire Message
     * resolves to null each time and makes deserialize return null.
     */
    public Map<Class, Class> classMap = new LinkedHashMap<>();

    /**
     * 反射找出泛型类对应的Message类型
     *
     * @param clazz Wireclass
     * @return 需要转换的Message
     */
    @Nullable
    private Class resolveMessageClass(Class<? extends BaseMessage> clazz) {
        if (classMap.containsKey(clazz)) {
            return classMap.get(clazz);
        }

        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] types = pt.getActualTypeArguments();
            if (types != null && types.length > 0) {
                Class paramCls = (Class)types[0];
                if (Message.class.isAssignableFrom(paramCls)) {
                    classMap.put(clazz, paramCls);
                    return paramCls;
                }
            }
        }
        return null;
    }

    @Override
    public T deserialize(byte[] msgBytes, Class<T> clazz) {
        // Step1 protobuf转换
        if (msgBytes == null) return null;
        // Step2 转换消息拆解类泛型
        Class msgClazz = resolveMessageClass(clazz);
        if (msgClazz == null) {
            return null;
        }
        try {
            Message msg = null;
            // When the type argument is Message itself there is no concrete schema to parse into,
            // so parsing is skipped and only raw is filled.
            if (msgClazz != Message.class) {
                Wire wire = new Wire();
                msg = wire.parseFrom(msgBytes, msgClazz);
            }
            // Needs an accessible no-arg constructor; a parse or construction exception is logged
            // and gives null.
            T retMsg = clazz.newInstance();
            retMsg.msg = msg;
            // The original bytes are stored alongside msg whether or not parsing ran.
            retMsg.raw = msgBytes;
            return retMsg;
        } catch (Exception e) {
            e.printStackTrace();
            PushLogger.error("Deserialize Error: " + e.getMessage());
        }
        return null;
    }
}
