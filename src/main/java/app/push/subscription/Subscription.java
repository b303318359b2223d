package app.push.subscription;

import com.didi.sdk.messagecenter.model.PushMessage;

import app.push.handler.MessageConverter;
import app.push.handler.MessageHandler;

/**
 * One subscription made through SubscriptionBuilder: who subscribed, to which message type on which push type and
 * topic, and the handler (and optional converter) that receives the messages.
 */
public class Subscription {
    public final Object subscriber;
    public final String topic;
    public final int priority;
    public final String pushType;
    public final MessageConverter converter;
    public final MessageHandler handler;
    public final Class<? extends PushMessage> messageType;

    public Subscription(Object subscriber, String topic, int priority, String pushType, MessageConverter converter,
                        MessageHandler handler, Class<? extends PushMessage> messageType) {
        this.subscriber = subscriber;
        this.topic = topic;
        this.priority = priority;
        this.pushType = pushType;
        this.converter = converter;
        this.handler = handler;
        this.messageType = messageType;
    }
}
