/*
 * Turns third-party push bytes into an ExternalMessage: the raw text always goes into body, and
 * when the message class names a Serializable type argument on its direct superclass, Gson also
 * parses that text into msg. The resolved class is cached in classMap per instance.
 */
package app.push.deserializer;

import androidx.annotation.Nullable;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import push.util.PushLogger;

/**
 * 第三方推送消息解析
 */
public class ExternalDeserializer<T extends ExternalMessage> implements MessageDeserializer<T> {

    /**
     * Maps message class to resolved body class; only successful lookups are stored, so an
     * unresolved class repeats the reflection on every call.
     */
    public Map<Class, Class> classMap = new LinkedHashMap<>();

    /**
     * 反射找出泛型类对应的消息体类型
     *
     * @param clazz 消息类
     * @return 需要转换的消息体类型
     */
    @Nullable
    private Class resolveMessageClass(Class<? extends ExternalMessage> clazz) {
        if (classMap.containsKey(clazz)) {
            return classMap.get(clazz);
        }

        // Only the direct superclass is inspected: a class declared as A extends Base<B> resolves
        // to B, but C extends A sees a non-parameterized superclass and resolves to null.
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] types = pt.getActualTypeArguments();
            if (types != null && types.length > 0) {
                Class paramCls = (Class)types[0];
                if (Serializable.class.isAssignableFrom(paramCls)) {
                    classMap.put(clazz, paramCls);
                    return paramCls;
                }
            }
        }
        return null;
    }

    @Override
    public T deserialize(byte[] msgBytes, Class<T> clazz) {
        // Step2 转换消息拆解类泛型
        if (msgBytes == null) return null;
        Class msgClazz = resolveMessageClass(clazz);
        try {
            // Needs an accessible no-arg constructor; any failure here, including malformed JSON,
            // is logged and yields null.
            T msg = clazz.newInstance();
            // Decodes with the platform default charset; body is kept even when no body class was
            // resolved, which leaves msg unset.
            msg.body = new String(msgBytes);
            if (msgClazz != null) {
                msg.msg = (Serializable) new Gson().fromJson(msg.body, msgClazz);
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            PushLogger.error("ExternalDeserializer catch exception: " + e.getMessage());
        }
        return null;
    }
}
