/*
 * Collects message types and an optional converter, then turns a handler into Subscription entries
 * on the HandlerBinder. Call type() and converter() before handler(), because handler() reads the
 * collected types and the converter at that moment. It then creates one subscription for each
 * valid type and topic. A TopicResolver supplies the topics, push type and priority for each type,
 * and any type that fails isValidTarget is skipped without notice.
 */
package app.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import app.push.handler.HandlerBinder;
import app.push.handler.MessageConverter;
import app.push.handler.MessageHandler;
import app.push.handler.MessageRegistry;
import app.push.subscription.Subscription;
import app.push.topic.TopicResolver;
import app.push.topic.TopicResolverFactory;
import app.push.util.PushUtils;

import java.util.HashSet;
import java.util.Set;

public class SubscriptionBuilder implements MessageRegistry.RegistrationBuilder {

    public Set<Class<? extends PushMessage>> messageTypes = new HashSet<>();
    public MessageConverter converter;
    public Object subscriber;
    public HandlerBinder handler;

    public SubscriptionBuilder(@NonNull Object subscriber, HandlerBinder handler) {
        this.subscriber = subscriber;
        this.handler = handler;
    }

    /**
     * A non-empty push type is required. With a priority above 0, the type also needs topics. With
     * a priority of 0 or less, the DPushType.TENCENT_PUSH type still needs topics, and any other
     * type passes only if PushUtils.isValidPushType accepts it, whether or not it has topics.
     */
    private boolean isValidTarget(Set<String> topics, String type, int priority) {
        boolean typeValid = !TextUtils.isEmpty(type);
        boolean topicsValid = topics != null && !topics.isEmpty();
        boolean priorityValid = priority > 0;
        if (!typeValid) {
            return false;
        }
        if (!priorityValid) {
            if (TextUtils.equals(type, DPushType.TENCENT_PUSH.getName())) {
                return topicsValid;
            }
            return PushUtils.isValidPushType(type);
        }
        return topicsValid;
    }

    @Override
    public MessageRegistry.RegistrationBuilder type(Class<? extends PushMessage> type) {
        messageTypes.add(type);
        return this;
    }

    @Override
    public void handler(MessageHandler handler) {
        dispatchToTypes(handler);
    }

    @Override
    public MessageRegistry.RegistrationBuilder converter(MessageConverter converter) {
        this.converter = converter;
        return this;
    }

    private void dispatchToTypes(MessageHandler handler) {
        // Calling handler() with no types collected, or with a null handler, registers nothing and
        // gives no error.
        if (messageTypes.isEmpty()) {
            return;
        }
        if (handler == null ) {
            return;
        }
        // The resolver is created from the first type the set yields and is then reused for every
        // later type.
        TopicResolver topicResolver = null;
        for (Class<? extends PushMessage> type : messageTypes) {
            if (topicResolver == null) {
                topicResolver = TopicResolverFactory.create(type);
            }
            Set<String> topics =topicResolver.getTopics(type);
            String pushType = topicResolver.getType(type);
            int priority = topicResolver.getPriority(type);
            if (!isValidTarget(topics, pushType, priority)) {
                continue;
            }
            // For example, a type with priority 0, a push type that PushUtils accepts and no
            // topics passes the check and ends up here. It gets one subscription with topic "" and
            // no converter.
            if (topics == null || topics.isEmpty()) {
                Subscription callbackMessage = new Subscription(subscriber, "", priority, pushType, null, handler, type);
                this.handler.setCallback(subscriber, callbackMessage);
            } else {
                for (String topic : topics) {
                    // Blank entries in a non-empty topic set are skipped rather than registered.
                    if (TextUtils.isEmpty(topic)) {
                        continue;
                    }
                    Subscription callbackMessage = new Subscription(subscriber, topic, priority, pushType, converter, handler, type);
                    this.handler.setCallback(subscriber, callbackMessage);
                }
            }
        }
    }
}
