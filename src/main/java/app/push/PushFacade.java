/*
 * A static entry point that wires up push startup and exposes calls to subscribe and send. init
 * stores the application context and then initializes SystemUtil, PushManager (init, then
 * prepare), the message gate and the message puller in that order. startPush connects the account
 * and pulls messages, while pause and resume stop and restart the PushManager components. Every
 * subscribe call delegates to SubscribeCenter, and every send call delegates to PushSender.
 */
package app.push;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.SubscribeCenter;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.pull.MessagePuller;
import com.didi.sdk.util.SystemUtil;
import com.squareup.wire.Message;

import app.push.dispatch.PushManager;
import app.push.report.PushReporter;
import push.intercept.PushDispatcherManager;
import app.push.gate.MsgGatePushManager;
import app.push.handler.MessageRegistry;
import app.push.interceptor.LegacyExternalPushInterceptor;

public class PushFacade {

    /**
     * This is the application context stored by init. It is null until init runs, and
     * DeviceInfoBase.getOS reads it through getContext.
     */
    public static Context appContext;
    /**
     * A one-shot flag, set only by enableReport, that keeps the interceptor from being added more
     * than once.
     */
    public static boolean initialized;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Initializes push components.
     *
     * @param context context whose application context is kept
     */
    public static void init(Context context) {
        // Keeping the application context instead of the context passed in stops this static field
        // from holding on to a short-lived Activity.
        appContext = context.getApplicationContext();
        SystemUtil.init( context );
        PushManager.getInstance().init(context);
        PushManager.getInstance().prepare(context);
        MsgGatePushManager.getInstance().start();
        MessagePuller.getInstance().init(context);
    }

    public static boolean isEnabled() {
        // This reports PushManager's connection state, not any setting that turns push on or off.
        return PushManager.getInstance().isConnected();
    }

    public static void startPush(Context context) {
        PushManager.getInstance().connectAccount(context);
        MessagePuller.getInstance().pullMessages();
    }

    /**
     * This deprecated method returns the same thing as subscribeTarget, since both call
     * SubscribeCenter.with(subscriber).
     */
    @Deprecated
    public static MessageRegistry.RegistrationBuilder subscribeObject(Object subscriber) {
        return SubscribeCenter.getInstance().with( subscriber);
    }

    /**
     * This deprecated method returns the same thing as subscribeOwner, since both call
     * SubscribeCenter.bindLifecycle(owner).
     */
    @Deprecated
    public static MessageRegistry.RegistrationBuilder subscribeLifecycle(LifecycleOwner owner) {
        return SubscribeCenter.getInstance().bindLifecycle( owner);
    }

    public static MessageRegistry.RegistrationBuilder subscribeOwner(LifecycleOwner owner) {
        return SubscribeCenter.getInstance().bindLifecycle(owner);
    }

    public static MessageRegistry.RegistrationBuilder subscribeTarget(Object subscriber) {
        return SubscribeCenter.getInstance().with(subscriber);
    }

    public static void releaseSubscriber(Object subscriber) {
        SubscribeCenter.getInstance().release( subscriber );
    }

    /**
     * @param subscriber the subscriber
     * @param messageClz the message type
     */
    public static void register(Object subscriber, Class<? extends PushMessage> messageClz) {
        SubscribeCenter.getInstance().register( subscriber, messageClz );
    }

    /**
     * @param type    request type
     * @param message request parameter
     */
    public static void sendRequest(int type, Message message) {
        PushSender.getInstance().sendRequest( type, message );
    }

    /**
     * @param type     request type
     * @param message  request parameter
     * @param callback callback
     */
    public static void sendRequestWithCallback(int type, Message message, PushCallback callback) {
        PushSender.getInstance().sendRequestWithCallback( type, message, callback );
    }

    /**
     * @param message message to send
     */
    public static void sendMessage(Message message) {
        PushSender.getInstance().sendMessage( message );
    }

    /**
     * @param message  message to send
     * @param callback callback
     */
    public static void sendMessageWithCallback(Message message, PushCallback callback) {
        PushSender.getInstance().sendMessageWithCallback( message, callback );
    }

    public static void logDebug(String host) {
        // Despite its name, this method only sets the host used by PushReporter.
        PushReporter.setHost(host);
    }

    /**
     * Adds the legacy external push interceptor once, when enabled.
     *
     * @param enable true to enable, or false otherwise
     */
    public static void enableReport(boolean enable) {
        // For example, enableReport(false) returns without setting the flag, so a later
        // enableReport(true) still adds the interceptor, while a second enableReport(true) stops
        // at the flag check.
        if (!enable) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        PushDispatcherManager manager=PushDispatcherManager.getInstance();
        manager.addInterceptor(new LegacyExternalPushInterceptor());
    }

    public static void pause() {
        PushManager.getInstance().stopComponents();
    }

    public static void resume() {
        PushManager.getInstance().startComponents();
    }

}
