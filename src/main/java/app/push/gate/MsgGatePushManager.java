/*
 * Routes raw message-gate pushes to handlers keyed by the message's msgType, turned into a text
 * topic. start subscribes once to MsgGateMessage.RAW through PushFacade. Each raw message is
 * reported first. Then every handler registered under its topic receives a new instance of that
 * handler's own message class, filled from the raw fields. When that class's generic superclass
 * names a Wire Message type, the content bytes are also decoded into it. register and unregister
 * edit the shared handlersByTopic map under its own lock, and dispatch copies the matching list
 * under that lock before calling handlers outside it.
 */
package app.push.gate;

import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.MsgGateMessage;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import app.push.handler.MessageHandler;
import app.push.PushFacade;
import push.util.PushLogger;
import push.util.PushMessageUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 盖网推送管理，按消息类型(topic)分发
 */
public class MsgGatePushManager {

    /**
     * Set by the first start call so later calls do not subscribe a second time.
     */
    public boolean subscribed;

    /**
     * Topic text to subscriptions, guarded by synchronizing on this map itself in register,
     * unregister and dispatchRaw; a list stays in the map once created, even after it is emptied.
     */
    public final Map<String, List<MessageSubscription>> handlersByTopic = new HashMap<>();

    /**
     * Per subscriber message class, the Wire Message type resolved from its generic superclass;
     * only successful resolutions are stored here.
     */
    public Map<Class, Class> deserializers = new LinkedHashMap<>();


    /**
     * Returns the single instance held by Holder, which is built when Holder is first initialized.
     */
    public static MsgGatePushManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Reads the first type argument of the class's generic superclass, e.g. for A extends B<Foo>
     * with Foo a Wire Message, returns Foo and caches it; a non-parameterized superclass or a
     * non-Message argument returns null and is not cached, so it is examined again on every call.
     */
    private Class resolveMessageType(Class<? extends MsgGateMessage> clz) {
        if (deserializers.containsKey(clz)) {
            return deserializers.get(clz);
        }
        Type superType = clz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superType;
            Type[] types = parameterized.getActualTypeArguments();
            if (types != null && types.length > 0) {
                Class<Message> targetClz = Message.class;
                Class<?> type = (Class<?>) types[0];
                if (targetClz.isAssignableFrom(type)) {
                    deserializers.put(clz, type);
                    return type;
                }
            }
        }
        return null;
    }

    private void subscribeRawMessages() {
        if (subscribed) {
            return;
        }

        subscribed = true;


        // Reporting runs before dispatch, so every raw message is reported even when no handler is
        // registered for its topic.
        PushFacade.subscribeTarget(this)
                .type(MsgGateMessage.RAW.class)
                .handler(new MessageHandler<MsgGateMessage.RAW>() {

                    @Override
                    public void handle(MsgGateMessage.RAW raw) {
                        reportRaw(raw);
                        dispatchRaw(raw);
                    }
                });
    }



    private void reportRaw(MsgGateMessage.RAW raw) {
        if (raw == null || raw.msg == null) {
            return;
        }

        // 信息拼装
        PushMessageUtils.PushRecord record = new PushMessageUtils.PushRecord();
        // The + "" concatenations turn each field into text, so a null field is recorded as the
        // string "null".
        record.msgId = (raw.msg.msgId + "");
        record.businessId = raw.msg.businessId;
        record.extra = (raw.msg.extra + "");
        record.extraInfo = (raw.msg.extraInfo + "");

        // 消息上报
        PushMessageUtils.report(record);
    }

    private void dispatchRaw(MsgGateMessage.RAW raw) {
        PushLogger.debug("MsgGatePushManager#dispatch");

        if (raw == null || raw.msg == null) {
            PushLogger.debug("MsgGatePushManager#dispatch return");
            return;
        }

        // The topic is the numeric msgType as text, e.g. msgType 1001 gives "1001", so register
        // must be called with that same text.
        String key = "" + raw.msg.msgType;
        PushLogger.debug("MsgGatePushManager#dispatch topic=" + key);

        MessageSubscription[] subscriptions;
        synchronized (handlersByTopic) {
            List<MessageSubscription> handlers = handlersByTopic.get(key);
            if (handlers == null || handlers.isEmpty()) {
                return;
            }
            // Copying to an array lets handlers run outside the lock, so a handler can register or
            // unregister during dispatch without disturbing this loop.
            int count = handlers.size();
            subscriptions = handlers.toArray(new MessageSubscription[count]);
        }

        for (MessageSubscription subscription : subscriptions) {
            PushLogger.debug("MsgGatePushManager#dispatch invoke handler: " + subscription.handler);
            // Each subscription gets its own deserialized instance; if deserialization fails the
            // handler is still called, with null.
            subscription.handler.handle(deserialize(raw, subscription.messageClass));
        }
    }

    /**
     * Matches by reference, not equals, so two distinct handler objects that compare equal are
     * both kept.
     */
    private MessageSubscription findSubscription(List<MessageSubscription> subscriptions, MessageHandler handler) {
        if (subscriptions == null || handler == null) {
            return null;
        }
        for (MessageSubscription subscription : subscriptions) {
            if (subscription.handler == handler) {
                return subscription;
            }
        }
        return null;
    }

    private <T extends MsgGateMessage> T deserialize(MsgGateMessage.RAW raw, Class<T> msgCls) {
        if (raw == null || raw.msg == null || msgCls == null) {
            return null;
        }

        try {
            // Needs an accessible no-argument constructor on msgCls; otherwise newInstance throws
            // and the method returns null.
            T message = msgCls.newInstance();

            message.businessId = raw.msg.businessId;
            // Copies the protobuf bytes out of the raw message; null content leaves msg unset
            // because the decoding step below is skipped.
            message.content = (raw.msg.content != null ? raw.msg.content.toByteArray() : null);
            message.msgId = raw.msg.msgId;
            message.msgSt = raw.msg.msgSt;
            message.msgType = raw.msg.msgType;
            message.pullUrl = raw.msg.pullUrl;

            if (message.content != null) {
                Class type = resolveMessageType(msgCls);

                if (type != null) {

                    // A resolved type of Message itself leaves msg null; a concrete subtype is
                    // decoded from the content bytes, and a decoding failure ends in the
                    // IOException branch with null returned.
                    message.msg = (type == Message.class) ? null : new Wire().parseFrom(message.content, type);
                }
            }

            PushLogger.debug("MsgGatePushManager#deserializer return: " + message);

            return message;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        PushLogger.debug("MsgGatePushManager#deserializer return null");

        return null;
    }

    /**
     * Repeated calls subscribe only once, because of the subscribed flag.
     */
    public void start() {
        subscribeRawMessages();
    }

    public <T extends MsgGateMessage> void register(String topic, Class<T> cls, MessageHandler<T> handler) {
        PushLogger.debug("MsgGatePushManager#register topic=" + topic + ", cls=" + cls + ", handler=" + handler);

        if(TextUtils.isEmpty(topic) || cls == null || handler == null) {        // 空检查
            return;
        }

        MessageSubscription subscription = new MessageSubscription(topic, cls, handler);

        synchronized (handlersByTopic) {
            List<MessageSubscription> subscriptions = handlersByTopic.get(topic);
            if (subscriptions == null) {
                subscriptions = new ArrayList<>();
                handlersByTopic.put(topic, subscriptions);
            }
            // A handler already present under this topic is not added again, though the same
            // handler may also sit under other topics.
            MessageSubscription old = findSubscription(subscriptions, handler);
            if (old == null) {
                subscriptions.add(subscription);
            }
        }
    }

    public void unregister(String topic, MessageHandler handler) {
        PushLogger.debug("MsgGatePushManager#unregister topic=" + topic + ", handler=" + handler);

        if(TextUtils.isEmpty(topic)|| handler==null) {           // 空检查
            return;
        }

        synchronized (handlersByTopic) {
            List<MessageSubscription> subscriptions = handlersByTopic.get(topic);
            if (subscriptions == null) {
                return;
            }
            MessageSubscription old = findSubscription(subscriptions, handler);
            if (old != null) {
                // Removes only this handler's entry under this topic; the emptied list stays
                // mapped, and dispatch returns early on it.
                subscriptions.remove(old);
            }
        }
    }



    /**
     * 单例管理
     */
    public static final class Holder {
        /**
         * The JVM initializes Holder once, under its class-initialization lock, on the first
         * getInstance call.
         */
        public static final MsgGatePushManager INSTANCE = new MsgGatePushManager();
    }

    /**
     * Pairs a handler with the message class it expects, so dispatch knows which type to build for
     * it.
     */
    public static class MessageSubscription {
        public String topic;
        public Class messageClass;
        public MessageHandler handler;

        public MessageSubscription(String topic, Class messageClass, MessageHandler handler) {
            this.topic = topic;
            this.messageClass = messageClass;
            this.handler = handler;
        }
    }
}
