/*
 * Process-wide hub that loads every PushChannel through ServiceLoader2, groups PushListeners by
 * push type key, keeps raw-data handlers and delivers incoming messages to them. init must run
 * before startComponents: init stores the application context and initializes each channel, and
 * startComponents then reports the channels' start pairs using that context. connectAccount
 * reports account pairs after login. Outgoing packets and reconnect listeners go through a
 * PushConnection, which must be supplied by setConnection first; until then those calls are
 * silently dropped. Registration and dispatch methods are synchronized on the manager, so across
 * threads they run one at a time.
 */
package app.push.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;

import e.h.i.services.ServiceLoader2;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.biz.framework.push.api.PushChannel;
import app.push.control.PushIdStore;
import app.push.control.RawDataListener;
import app.push.report.ParamPair;
import app.push.report.PushReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PushManager {

    public Logger logger = LoggerFactory.getLogger("DiDiPush");

    public static PushManager instance;

    /**
     * The outer map is concurrent, but each inner HashSet is changed here only by the synchronized
     * registerPush. A key's set stays in the map even after its last listener is removed.
     */
    public ConcurrentHashMap<String, Set<PushListener>> listenersByKey = new ConcurrentHashMap<>();

    public Set<RawDataListener> messageHandlers = new HashSet<>();

    public Context appContext;

    public PushConnection connection;

    public Set<PushChannel> components = new HashSet<>();

    /**
     * Channels are discovered once, at construction, and this class never changes the set
     * afterwards.
     */
    public PushManager() {
        Iterator<PushChannel> componentsIterator =
                ServiceLoader2.load(PushChannel.class).iterator();

        while (componentsIterator.hasNext()) {
            PushChannel component = componentsIterator.next();
            components.add(component);
        }
    }

    /**
     * Lazy singleton; synchronizing the whole method means only one PushManager is created even
     * when several threads make the first call at once.
     */
    public static synchronized PushManager getInstance() {
        if (null == instance) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Collects one account pair from each channel that returns non-null. For example, with three
     * channels where one returns null, a two-element array is reported. If every channel returns
     * null, nothing is reported.
     */
    public void connectAccount(Context context) {
        List<ParamPair> params = new ArrayList<>();
        for (PushChannel component : components) {
            ParamPair param = component.getAccountPair(context);
            if (null != param) {
                params.add(param);
            }
        }

        if (0 == params.size()) {
            return;
        }

        logger.info("user login connectAccount");

        ParamPair[] paramPairs = new ParamPair[params.size()];
        for (int i = 0; i < paramPairs.length; i++) {
            paramPairs[i] = params.get(i);
        }
        PushReporter.connectAccount(context, paramPairs);
    }

    /**
     * 消息到达后,找到监听器并通知
     *
     * @param pushKey 推送类型key
     * @param content 推送消息内容
     */
    public synchronized void dispatchPush(String pushKey, PushMessage2 content) {
        final Set<PushListener> listeners = listenersByKey.get(pushKey);
        logger.debug("dispatcherPush,pushKey = " + pushKey + ",content = " + content);
        // Unknown keys and keys whose set has been emptied are dropped after logging.
        if (null == listeners || listeners.isEmpty()) {
            return;
        }

        // Iterating a copy lets a listener register or unregister from inside onMessage without a
        // ConcurrentModificationException on the live set. The same thread re-enters the
        // synchronized methods, so such calls are possible.
        Iterator<PushListener> lisIterator = new HashSet<>(listeners).iterator();

        while (lisIterator.hasNext()) {
            PushListener lis = lisIterator.next();
            lis.onMessage(content);
        }

    }

    /**
     * Bypasses listenersByKey entirely; pushKey only appears in the log line, and listener must be
     * non-null.
     */
    public synchronized void dispatchToListener(String pushKey, PushMessage2 content, PushListener listener) {
        logger.debug("dispatcherPush,pushKey = " + pushKey + ",listener = " + listener);
        listener.onMessage(content);
    }

    public synchronized void dispatchByTopic(String pushKey, PushMessage2 content, String topic) {
        final Set<PushListener> listeners = listenersByKey.get(pushKey);
        logger.debug("dispatcherPush,pushKey = " + pushKey + ",topic = " + topic);
        if (null == listeners || listeners.isEmpty()) {
            return;
        }

        Iterator<PushListener> lisIterator = new HashSet<>(listeners).iterator();
        while (lisIterator.hasNext()) {
            PushListener lis = lisIterator.next();
            logger.debug("lis = " + lis + ",topic = " + topic);
            // TextUtils.equals treats two nulls as equal, so a null topic reaches only listeners
            // whose getTopic returns null. With topic "b", a listener whose topic is "a" gets
            // nothing.
            if (TextUtils.equals(topic, lis.getTopic())) {
                logger.debug("dispatcherPush to target [" + lis + "], pushKey = " + pushKey + ",topic = " + topic);
                lis.onMessage(content);
            }
        }
    }

    /**
     * Returns whatever PushIdStore holds under key, for example the "xiaomi_key" id that
     * MiPushComponent saves.
     */
    public String readConfig(Context context, String key) {
        return PushIdStore.getPushId(context, key);
    }

    public void prepare(Context context) {

    }

    public void init(Context context) {
        // Stored so that later calls without a context, such as startComponents, can use it.
        appContext = context.getApplicationContext();
        for (PushChannel component : components) {
            component.init(context);
        }
    }

    public boolean isConnected() {
        // Reports false until setConnection has supplied a connection.
        if (null == connection) {
            return false;
        } else {
            return connection.isConnected();
        }
    }

    public synchronized void dispatchRawMessage(byte[] payload, Context context) {
        // Copies the set for the same reason as dispatchPush, so a handler can remove itself
        // during onRawData.
        Iterator<RawDataListener> lisIterator = new HashSet<>(messageHandlers).iterator();
        while (lisIterator.hasNext()) {
            RawDataListener lis = lisIterator.next();
            lis.onRawData(payload, context);
        }
    }

    public synchronized void addMessageHandler(RawDataListener listener) {
        messageHandlers.add(listener);
    }

    /**
     * 注册推送监听器,并通知各推送组件
     */
    public synchronized void registerPush(PushListener listener) {
        // A listener without a push type is ignored, because that type's key is the map key.
        if (null == listener
                || null == listener.getPushType()) {
            return;
        }

        DPushType status = listener.getPushType();
        logger.debug("registerPush. status = " + status + "" +
                "listener = " + listener + ",topic = " + listener.getTopic());
        String key = status.getKey();
        Set<PushListener> listeners = listenersByKey.get(key);
        if (null == listeners) {
            listeners = new HashSet<>();
            listenersByKey.put(key, listeners);
        }
        // Set semantics mean registering the same listener twice keeps one entry, yet every
        // channel's onPushRegistered is still called again.
        listeners.add(listener);

        for (PushChannel component : components) {
            component.onPushRegistered(listener);
        }
    }

    /**
     * 注册长链接重连监听器
     */
    public void registerReconnectListener(ReconnectListener context) {
        logger.debug("registerReconnectionListener. listener = " + context);
        // A listener passed before setConnection is dropped, not queued.
        if (null != connection) {
            connection.addReconnectListener(context);
        }
    }

    public void sendPacket(int msgCode, byte[] content) {
        sendPacketWithExtra(msgCode, content, null);
    }

    public void sendPacketWithExtra(int msgCode, byte[] content, byte[] extra) {
        // With no connection the packet is discarded; extra may be null.
        if (null != connection) {
            connection.sendPacket(msgCode, content, extra, null);
        }
    }

    public void sendPacketWithCallback(int msgCode, byte[] content, byte[] extra, PushCallback callback) {
        // If connection is null the callback is never invoked, so callers must not wait on it.
        if (null != connection) {
            connection.sendPacket(msgCode, content, extra, callback);
        }
    }

    public void setConnection(PushConnection connection) {
        this.connection = connection;
    }

    public void startComponents() {
        List<ParamPair> params = new ArrayList<>();
        for (PushChannel component : components) {

            logger.debug("start PushComponent = " + component);

            ParamPair param = component.getStartPair();
            if (null != param) {
                params.add(param);
            }
        }

        // Unlike connectAccount, this reports even when no channel supplied a pair, passing an
        // empty array. appContext is null unless init ran first.
        ParamPair[] paramPairs = new ParamPair[params.size()];
        for (int i = 0; i < paramPairs.length; i++) {
            paramPairs[i] = params.get(i);
        }
        PushReporter.connectAccount(appContext, paramPairs);
    }

    public synchronized void removeMessageHandler(RawDataListener handler) {
        messageHandlers.remove(handler);
    }

    /**
     * 取消注册时,通知各推送组件
     */
    public synchronized boolean unregisterPush(PushListener listener) {
        if (null == listener
                || null == listener.getPushType()) {
            return false;
        }

        String status = listener.getPushType().getKey();
        logger.debug("AbsPushComponent unregisterPush,listener = " + listener
                + ",key = " + status);
        final Set<PushListener> listeners = listenersByKey.get(status);
        // Channels are notified whenever the key already has a set, even if this listener is not
        // in it. The returned value then tells whether the listener was actually removed.
        if (null == listeners || TextUtils.isEmpty(status)) {
            return false;
        }

        // Channels hear of the unregistration before the listener leaves its set.
        for (PushChannel component : components) {
            component.onPushUnregistered(listener);
        }

        return listeners.remove(listener);
    }

    public void stopComponents() {
        for (PushChannel component : components) {
            component.stop();
        }
    }

}
