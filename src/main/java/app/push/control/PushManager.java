package app.push.control;

import android.content.Context;

import com.didi.sdk.push.Push;

import app.proto.messages3.Article;
import push.address.PushAddressConfig;

/**
 * The app's long-connection push: one connection to the push server, through the native push client (PushImplV5 over
 * com.didi.sdk.push.Push). The server's address is the app's push-address setting (PushAddressConfig), the account
 * comes from the AppConfig that TencentPushManager sets. Received packets go to PushDispatcher2, which decodes app
 * pushes and hands them to the topic listeners; answers to requests go to the CallbackCache; state changes go to the
 * status listeners through PushDispatcher.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private final PushService service = new PushImplV5(new Push());
    private AppConfig appConfig;
    private volatile boolean started;

    private final ConnectionCallback callback = new ConnectionCallback() {
        @Override
        public void onMessage(int type, byte[] payload, byte[] payload2) {
            PushDispatcher2.getInstance().onMessage(type, payload, payload2);
        }

        @Override
        public void onResponse(int code, int seq, byte[] payload) {
            CallbackCache.getInstance().onResponse(new ResponseHandler.Response2(code, seq, payload));
        }

        @Override
        public void onStatus(int code, String message) {
            PushEvent event = new PushEvent();
            event.setCode(code);
            event.setMessage(message);
            PushDispatcher.getInstance().dispatch(event);
        }
    };

    public synchronized void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /** Connects with the current AppConfig; without one (no account providers yet) nothing starts. */
    public synchronized void start() {
        if (started || appConfig == null || appConfig.getContext() == null) {
            return;
        }
        Context context = appConfig.getContext();
        PushAddressConfig address = PushAddressConfig.getInstance(context);
        service.init(context);
        service.setConfig(callback);
        service.startLoop();
        Article.Builder endpoint = new Article.Builder();
        PushRequestInfo info = new PushRequestInfo.PushRequestInfoBuilder()
                .setAppKey(address.getIp())
                .setPlatform(address.getPort())
                .setChannel(appConfig.getPlatform())
                .setToken(appConfig.getChannel())
                .setDeviceId(appConfig.getDeviceId())
                .setEndpoint(endpoint.build())
                .setStartTime(System.currentTimeMillis())
                .setTag(String.valueOf(appConfig.getAppId()))
                .setUrl("")
                .setBody("")
                .setExtra("")
                .build();
        service.startConnection(info);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        service.stop();
        service.stopLoop();
    }

    /** Drops the connection and connects again (heartbeat failures). */
    public void reconnect() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isConnected() {
        return started && service.isConnected();
    }

    public int sendRequest(PushRequest request, ResponseHandler handler) {
        return service.request(request, handler);
    }

    public void addStatusListener(PushListener listener) {
        PushDispatcher.getInstance().addListener(listener);
    }

    public void removeStatusListener(PushListener listener) {
        PushDispatcher.getInstance().removeListener(listener);
    }

    public void addTopicListener(Backoff key, ResultCallback callback) {
        PushDispatcher2.getInstance().subscribe(key, callback);
    }

    public void removeTopicListener(Backoff key, ResultCallback callback) {
        PushDispatcher2.getInstance().unsubscribe(key, callback);
    }
}
