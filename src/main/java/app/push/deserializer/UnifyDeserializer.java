/*
 * Decodes unified-protocol pushes in two passes: WireDeserializer parses the bytes into
 * UnifyMessage.RAW, the envelope fields are copied into a fresh instance of the requested class,
 * and the JSON body is parsed by Gson into the body class found from that class's generic
 * superclass. Returns null when the bytes are null, no body class resolves, the envelope fails to
 * parse, or construction throws.
 */
package app.push.deserializer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import push.util.PushLogger;

/**
 * 推送平台统一协议反序列化
 */
public class UnifyDeserializer<T extends UnifyMessage> implements MessageDeserializer<T> {
    /**
     * Per-instance cache of message class to body class; lookups that fail are not stored and are
     * retried on the next call.
     */
    public Map<Class, Class> classMap = new LinkedHashMap<>();

    /**
     * 反射找出泛型类对应的消息体类型
     *
     * @param clazz 消息类
     * @return 需要转换的消息体类型
     */
    @Nullable
    private Class resolveMessageClass(Class<? extends UnifyMessage> clazz) {
        if (classMap.containsKey(clazz)) {
            return classMap.get(clazz);
        }

        // Only the direct superclass counts, so the requested class must itself declare a concrete
        // Serializable type argument, e.g. X extends Base<Y> gives Y.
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
        // Step1 protobuf转换
        if (msgBytes == null) return null;
        // Step2 转换消息拆解类泛型
        Class msgClazz = resolveMessageClass(clazz);
        // Unlike ExternalDeserializer, no result is built without a body class, even before the
        // bytes are looked at.
        if (msgClazz == null) return null;

        // First pass: the bytes are decoded as a Wire envelope whose payload is a
        // UnifyPayload.
        WireDeserializer<UnifyMessage.RAW> wm = new WireDeserializer<>();
        // A fresh WireDeserializer resolves the RAW class's own type argument for the Wire parse;
        // its null on failure is caught by the check below.
        UnifyMessage.RAW rawMsg = wm.deserialize(msgBytes, UnifyMessage.RAW.class);
        if (rawMsg != null && rawMsg.msg != null) {
            try {
                // The requested class needs an accessible no-arg constructor; reflection and Gson
                // errors are caught, logged and turned into null.
                T unifyMsg = clazz.newInstance();
                unifyMsg.body = rawMsg.msg.body;
                unifyMsg.id = rawMsg.msg.id;
                unifyMsg.businessId = rawMsg.msg.businessId;
                unifyMsg.level = rawMsg.msg.level;
                unifyMsg.media = rawMsg.msg.media;
                unifyMsg.expireTime = rawMsg.msg.expireTime;
                unifyMsg.msgId = rawMsg.msg.msgId;
                unifyMsg.msgType = rawMsg.msg.msgType;
                // 二次转换
                if (!TextUtils.isEmpty(rawMsg.msg.body)) {
                    // An empty or null body leaves msg unset while the other copied fields are
                    // still returned.
                    unifyMsg.msg = (Serializable) new Gson().fromJson(rawMsg.msg.body, msgClazz);
                }
                return unifyMsg;
            } catch (Exception e) {
                e.printStackTrace();
                PushLogger.error("UnifyDeserializer catch exception: " + e.getMessage());
            }
        }
        return null;
    }
}
