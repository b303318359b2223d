/*
 * Keeps one subscription alive from construction until release(): the constructor turns the
 * subscription's push-type name into a DPushType and registers at most one kind of listener, both
 * kinds funnel their payload bytes into deliver(), and release() removes whichever was registered.
 * An unrecognized type name registers nothing, so the subscription never hears anything and
 * release() does nothing.
 */
package app.push.callback;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import java.nio.charset.StandardCharsets;

import app.push.deserializer.DeserializerFactory;
import app.push.deserializer.MessageDeserializer;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;
import app.push.subscription.Subscription;
import push.intercept.PushDispatcherManager;
import push.util.PushLogger;

/**
 * Joins one Subscription to the push that feeds it: messages of the app's own long connection (TENCENT_PUSH) come from
 * PushManager by topic, messages of the vendor channels from PushDispatcherManager by push type. Each payload is
 * deserialized into the subscribed type, passed through the converter if any, and handed to the handler on the main
 * thread.
 */
public class SubscriberCallback {

    public final Subscription subscription;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one of the two listener fields is set, matching the branch the constructor took; both
     * stay null for an unrecognized type.
     */
    private app.push.dispatch.PushListener connectionListener;
    private push.intercept.PushListener externalListener;

    public SubscriberCallback(Subscription subscription) {
        this.subscription = subscription;
        final DPushType type = DPushType.fromName(subscription.pushType);
        if (type == DPushType.TENCENT_PUSH) {
            connectionListener = new app.push.dispatch.PushListener() {
                @Override
                public void onMessage(PushMessage2 content) {
                    // The long connection carries no action, so deliver gets null and the
                    // subscription's own push-type name.
                    deliver(content.getPayload(), null, subscription.pushType);
                }

                @Override
                public DPushType getPushType() {
                    return type;
                }

                @Override
                public String getTopic() {
                    return SubscriberCallback.this.subscription.topic;
                }
            };
            PushManager.getInstance().registerPush(connectionListener);
        } else if (type != null) {
            externalListener = new push.intercept.PushListener() {
                @Override
                public void onPush(String message, ExternalMessage.Action action, String pushType) {
                    // Vendor text becomes UTF-8 bytes so both paths share deliver; a null message
                    // stays null and reaches the deserializer.
                    deliver(message == null ? null : message.getBytes(StandardCharsets.UTF_8), action, pushType);
                }

                @Override
                public DPushType getPushType() {
                    return type;
                }
            };
            PushDispatcherManager.getInstance().registerPush(externalListener);
        }
    }

    @SuppressWarnings("unchecked")
    void deliver(byte[] payload, ExternalMessage.Action action, String pushType) {
        // A deserializer is picked on each delivery from the subscribed message class and push
        // type; this and the converter run on the caller's thread, and only the handler moves to
        // the main thread.
        MessageDeserializer deserializer = DeserializerFactory.create(subscription.messageType, subscription.pushType);
        PushMessage message = deserializer.deserialize(payload, subscription.messageType);
        // A null result from the deserializer is logged and dropped before any converter or
        // handler sees it.
        if (message == null) {
            PushLogger.info("SubscriberCallback: no " + subscription.messageType.getSimpleName() + " in the payload");
            return;
        }
        // Vendor metadata is stamped onto external messages; on the long-connection path the
        // action is null.
        if (message instanceof ExternalMessage) {
            ((ExternalMessage) message).action = action;
            ((ExternalMessage) message).type = pushType;
        }
        final PushMessage delivered = subscription.converter != null ? subscription.converter.convert(message) : message;
        // The converter can filter a message out by returning null.
        if (delivered == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                subscription.handler.handle(delivered);
            }
        });
    }

    /** Stops the delivery: the listener leaves the push that fed it. */
    public void release() {
        if (connectionListener != null) {
            PushManager.getInstance().unregisterPush(connectionListener);
        }
        if (externalListener != null) {
            PushDispatcherManager.getInstance().unregisterPush(externalListener);
        }
    }
}
