/*
 * Bridges app-level push listeners to the long-connection PushManager singleton. The constructor
 * pulls three providers from ServiceLocator. start() first builds and installs an AppConfig from
 * those providers and then starts the connection, so setContext must be called before start.
 * Subscribing parses the listener's topic as an integer message type, wraps the listener in a
 * callback chosen by that type, and records it in the listeners map so a later subscribe or
 * unsubscribe removes the same callback object. Incoming packets reach one of the two nested
 * callbacks, which unwrap the payload and hand it to the dispatch PushManager, tagged as the
 * Tencent channel.
 */
package push.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushRole;
import com.didi.sdk.push.manager.DPushType;

import app.push.control.AppConfig;
import app.push.control.Backoff;
import app.push.control.ProtoPushMessage;
import app.push.control.PushManager;
import app.push.control.PushPacket2;
import app.push.control.PushRequest;
import app.push.control.ResponseHandler;
import app.push.control.ResultCallback;
import app.push.dispatch.PushListener;
import app.push.dispatch.PushMessage2;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.proto.messages3.RouteSegment;
import app.push.control.ServiceLocator;
import app.info.UserDataProvider;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class TencentPushManager {

    /**
     * Shared by the static nested listeners through getLogger.
     */
    public static Logger logger = LoggerFactory.create("DiDiPush");

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Thin static entry point used by both nested listeners; it only delegates to sendMessage.
     */
    public static void forwardMessage(byte[] message, Long startTime, Long endTime, PushListener listener, String messageType) {
        sendMessage(message, startTime, endTime, listener, messageType);
    }

    /**
     * Set through setContext and read by start(), which takes its application context for the
     * connection config.
     */
    public Context context;

    /**
     * Maps each app listener to the callback currently registered with PushManager for it, one
     * entry per listener. Re-subscribing replaces the entry, and unsubscribing looks the callback
     * up here.
     */
    public Map<PushListener, ResultCallback> listeners = new HashMap<PushListener, ResultCallback>();

    public PushDataGenerator dataGenerator;
    public UserDataProvider userDataProvider;
    public PushExtraData extraDataProvider;

    /**
     * Any of the three providers may come back null. startPush refuses to run without
     * userDataProvider or dataGenerator, while extraDataProvider is optional.
     */
    public TencentPushManager() {
        dataGenerator = ServiceLocator.get(PushDataGenerator.class);
        userDataProvider = ServiceLocator.get(UserDataProvider.class);
        extraDataProvider = ServiceLocator.get(PushExtraData.class);
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    /**
     * The config is installed before the connection starts so that it starts with the current
     * identity. If startPush returns early or fails, PushManager.start() is still called.
     */
    public void start() {
        startPush(context);
        PushManager.getInstance().start();
    }

    public void stop() {
        // Exceptions from stopping are printed and swallowed, so callers never see a failure here.
        try {
            PushManager.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return PushManager.getInstance().isConnected();
    }

    /**
     * Null listeners are ignored silently.
     */
    public void subscribe(PushListener listener) {
        if (listener == null) {
            return;
        }
        registerTopic(listener);
    }

    public void unsubscribe(PushListener listener) {
        if (listener == null) {
            return;
        }
        unregisterTopic(listener);
    }

    /**
     * Same as sendRequestWithCallback with no response handler.
     */
    public void sendRequest(byte[] body, int command, boolean needResponse, int timeout, byte[] header) {
        sendRequestWithCallback(body, command, needResponse, timeout, header, null);
    }

    public void sendRequestWithCallback(byte[] body, int command, boolean needResponse, int timeout, byte[] header, ResponseHandler responseHandler) {
        // The command becomes the request id and needResponse becomes the ack flag.
        PushRequest request = new PushRequest.PushRequestBuilder()
                .setBody(body)
                .setRequestId(command)
                .setNeedAck(needResponse)
                .setTimeout(timeout)
                .setHeader(header)
                .build();
        PushManager.getInstance().sendRequest(request, responseHandler);
    }

    public void addStatusListener(app.push.control.PushListener connectionListener) {
        PushManager.getInstance().addStatusListener(connectionListener);
    }

    public void removeStatusListener(app.push.control.PushListener connectionListener) {
        PushManager.getInstance().removeStatusListener(connectionListener);
    }

    /**
     * The topic must parse as an integer. For example, a topic of "abc" or null makes parseInt
     * throw, which is logged, and nothing is registered.
     */
    public void registerTopic(PushListener subscriber) {
        int type = 0;
        try {
            type = Integer.parseInt(subscriber.getTopic());
        } catch (Exception e) {
            logger.warn("register topic error, e = " + e.getMessage() + ",topic = " + subscriber.getTopic() + ",listener = " + subscriber);
            e.printStackTrace();
            return;
        }

        Backoff backoff;
        ResultCallback resultCallback;
        // Only the down-request message type gets the second backoff kind and a
        // RawResponseListener, which forwards the whole packet payload. Every other type gets the
        // first kind and a PushResponseListener, which unwraps a route segment.
        if (type == MsgType.kMsgTypeCdntSvrDownReq.getValue()) {
            backoff = Backoff.Factory.createSecond(type);
            resultCallback = new RawResponseListener(String.valueOf(type), subscriber);
        } else {
            backoff = Backoff.Factory.createFirst(type);
            resultCallback = new PushResponseListener(String.valueOf(type), subscriber);
        }

        // put returns the callback from an earlier subscribe of the same listener. Removing it
        // before adding the new one keeps the listener from receiving each message twice.
        ResultCallback previous = listeners.put(subscriber, resultCallback);
        if (previous != null) {
            PushManager.getInstance().removeTopicListener(backoff, previous);
        }
        PushManager.getInstance().addTopicListener(backoff, resultCallback);
    }

    public void unregisterTopic(PushListener subscriber) {
        // An empty or null topic returns before parsing. A non-numeric topic still throws
        // NumberFormatException here, because this method does not catch it.
        if (TextUtils.isEmpty(subscriber.getTopic())) {
            return;
        }
        int type = Integer.parseInt(subscriber.getTopic());
        ResultCallback resultCallback = listeners.remove(subscriber);
        // The callback may be null if the listener was never registered. Removal is always keyed
        // with the first backoff kind.
        PushManager.getInstance().removeTopicListener(Backoff.Factory.createFirst(type), resultCallback);
    }

    /**
     * Any Throwable raised while reading providers or building the config is swallowed, and
     * start() then proceeds without a new config.
     */
    private void startPush(Context mContext) {
        try {
            if (userDataProvider == null) {
                logger.warn("UserDataGenerator is null,DiDiPush can't start,create by spi");
                return;
            }
            if (dataGenerator == null) {
                logger.warn("DiDiPushDataGenerator is null,DiDiPush can't start");
                return;
            }
            // The builder is filled from differently named sources: the phone becomes appKey, the
            // token becomes channel, getAppId becomes deviceId, and getAppKey becomes appId.
            String appKey = userDataProvider.getPhone();
            String deviceId = userDataProvider.getToken();
            String appId = dataGenerator.getAppId();
            int versionCode = dataGenerator.getVersionCode();

            AppConfig.AppConfigBuilder builder = new AppConfig.AppConfigBuilder();
            // The two branches differ only in platform. A null role falls back to the passenger
            // role value; otherwise the supplied role is used.
            if (dataGenerator.getRole() == null) {
                builder.context(mContext.getApplicationContext())
                        .deviceId(appId)
                        .versionCode(versionCode)
                        .appId(dataGenerator.getAppKey())
                        .platform(PushRole.PSNGER.getValue())
                        .appKey(appKey)
                        .channel(deviceId);
            } else {
                builder.context(mContext.getApplicationContext())
                        .deviceId(appId)
                        .versionCode(versionCode)
                        .appId(dataGenerator.getAppKey())
                        .platform(dataGenerator.getRole())
                        .appKey(appKey)
                        .channel(deviceId);
            }
            // Extra info goes into appSecret and extra tags into appType. Both are left unset when
            // no provider exists.
            if (extraDataProvider != null) {
                builder.appSecret(extraDataProvider.getExtraInfo()).appType(extraDataProvider.getExtraTags());
            }
            AppConfig appConfig = builder.build();
            PushManager.getInstance().setAppConfig(appConfig);
        } catch (Throwable throwable) {
            // failures while building the start-up config are ignored
        }
    }

    /**
     * Wraps raw bytes in a PushMessage2. startTime becomes the time and endTime becomes the id,
     * and a null for either leaves that field at its default. The topic is the message type as
     * text, for example "42" for type 42.
     */
    public static void sendMessage(byte[] message, Long startTime, Long endTime, PushListener listener, String messageType) {
        PushMessage2 pushMessage = new PushMessage2();
        pushMessage.setPayload(message);
        if (startTime != null) {
            pushMessage.setTime(startTime);
        }
        pushMessage.setTopic(messageType);
        if (endTime != null) {
            pushMessage.setId(endTime);
        }
        app.push.dispatch.PushManager.getInstance().dispatchToListener(DPushType.TENCENT_PUSH.getValue(), pushMessage, listener);
    }

    /**
     * Delivers the packet's payload2 unchanged, with no time or id, for the one message type
     * routed to it by registerTopic.
     */
    public static class RawResponseListener implements ResultCallback<PushPacket2> {

        public PushListener listener;
        public String messageType;

        public RawResponseListener(String messageType, PushListener listener) {
            this.messageType = messageType;
            this.listener = listener;
        }

        @Override
        public void onResult(PushPacket2 pushResponse) {
            // Logging happens before the null check, so null packets still appear in the log.
            getLogger().debug("DiDiPush onReceive,pushResponse = " + pushResponse);
            if (pushResponse == null) {
                return;
            }
            forwardMessage(pushResponse.getPayload2(), null, null, listener, messageType);
        }
    }

    /**
     * Unwraps a ProtoPushMessage's route segment and forwards the segment payload, together with
     * its offsets.
     */
    public static class PushResponseListener implements ResultCallback<ProtoPushMessage> {
        public PushListener listener;
        public String messageType;

        public PushResponseListener(String messageType, PushListener listener) {
            this.messageType = messageType;
            this.listener = listener;
        }

        @Override
        public void onResult(ProtoPushMessage pushResponse) {
            // The segment code is read only for the log line below and is never forwarded.
            Integer messageSubType = null;
            if (pushResponse != null && pushResponse.getSegment() != null) {
                messageSubType = pushResponse.getSegment().code;
            }
            getLogger().debug("DiDiPush onReceive,pushResponse = " + pushResponse + ",type = " + messageSubType);

            // Each missing layer (the message, its segment, or the segment payload) drops the
            // message without logging anything further.
            if (pushResponse == null) {
                return;
            }
            RouteSegment routeSegment = pushResponse.getSegment();
            if (routeSegment == null) {
                return;
            }
            ByteString payload = routeSegment.payload;
            if (payload == null) {
                return;
            }
            // startOffset and endOffset travel through sendMessage into the message's time and id
            // respectively.
            forwardMessage(payload.toByteArray(), routeSegment.startOffset, routeSegment.endOffset, listener, messageType);
        }
    }
}
