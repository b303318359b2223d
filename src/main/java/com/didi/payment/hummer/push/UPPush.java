/*
 * Turns pushes for one topic into text for a page callback. The owner sets the topic, then
 * startListen registers a single listener with the given PushManager, and stopListen unregisters
 * it. Only one listener is registered at a time.
 */
package com.didi.payment.hummer.push;

import com.didi.sdk.push.manager.DPushType;

import java.nio.charset.Charset;

import app.engine.core.Callback2;
import app.push.dispatch.PushListener;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;

/**
 * The cashier page's push module: while it listens, each push of its topic reaches the page's callback as the
 * message's text.
 */
public class UPPush {

    private final PushManager pushManager;
    private String topic;
    private PushListener listener;

    public UPPush(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Removes any earlier listener first, so calling this twice never leaves two registrations.
     * The topic is copied now, so a later setTopic changes nothing until the next startListen.
     */
    public void startListen(final Callback2 callback) {
        stopListen();
        final String listenTopic = topic;
        listener = new PushListener() {
            @Override
            public void onMessage(PushMessage2 content) {
                if (callback != null && content != null && content.getPayload() != null) {
                    // The payload bytes are decoded as UTF-8. A null message or payload reaches no
                    // callback.
                    callback.call(new String(content.getPayload(), Charset.forName("UTF-8")));
                }
            }

            @Override
            public DPushType getPushType() {
                return DPushType.TENCENT_PUSH;
            }

            @Override
            public String getTopic() {
                return listenTopic;
            }
        };
        pushManager.registerPush(listener);
    }

    /**
     * Does nothing when nothing is listening.
     */
    public void stopListen() {
        if (listener != null) {
            pushManager.unregisterPush(listener);
            listener = null;
        }
    }
}
