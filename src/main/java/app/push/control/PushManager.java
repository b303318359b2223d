package app.push.control;

import android.content.Context;

import com.didi.sdk.push.Push;

import app.proto.messages3.Article;
import app.push.sdk.control.event.PushStartEvent;
import app.push.sdk.control.event.PushStateEvent;
import app.push.sdk.control.event.PushStopEvent;
import push.address.PushAddressConfig;

/**
 * The app's long-connection push: one connection to the push server, through the native push client (PushImplV5 over
 * com.didi.sdk.push.Push). The server's address is the app's push-address setting (PushAddressConfig), the account
 * comes from the AppConfig that TencentPushManager sets (HostResolver: the setting, else the server name resolved and
 * picked by the route type). Received packets go to PushDispatcher2, which decodes app pushes and hands them to the
 * topic listeners; answers to requests go to the CallbackCache; state changes go to the status listeners through
 * PushDispatcher, and with start and stop to the event handlers through MessageDispatcher.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private final PushService service = new PushImplV5(new Push());
    private AppConfig appConfig;
    private volatile boolean started;
    private volatile String host;
    private volatile int port;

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
            PushStateEvent state = new PushStateEvent();
            state.setCode(code);
            state.setMessage(message);
            MessageDispatcher.getInstance().dispatchStateEvent(state);
        }
    };

    public synchronized void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        ConfigStore.getInstance().setAppConfig(appConfig);
    }

    /** Connects with the current AppConfig; without one (no account providers yet) nothing starts. */
    public synchronized void start() {
        if (started || appConfig == null || appConfig.getContext() == null) {
            return;
        }
        Context context = appConfig.getContext();
        PushAddressConfig address = PushAddressConfig.getInstance(context);
        HostResolver resolver = new HostResolver(context, appConfig.getServerUrl(), address.getPort(), appConfig.getDns(),
                AddressStrategyFactory.createStrategy(ConfigStore.getInstance().getRouteType()));
        host = resolver.getHost();
        port = resolver.getPort();
        service.init(context);
        service.setConfig(callback);
        service.startLoop();
        Article.Builder endpoint = new Article.Builder();
        PushRequestInfo info = new PushRequestInfo.PushRequestInfoBuilder()
                .setAppKey(host)
                .setPlatform(port)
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
        PushStartEvent event = new PushStartEvent();
        event.setCode(service.isConnected() ? 0 : -1);
        event.setMessage(host + ":" + port);
        MessageDispatcher.getInstance().dispatchStartEvent(event);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        service.stop();
        service.stopLoop();
        PushStopEvent event = new PushStopEvent();
        event.setMessage(host + ":" + port);
        MessageDispatcher.getInstance().dispatchStopEvent(event);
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

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** The device's IP stack as the native client detects it: 0 none, 1 IPv4, 2 IPv6, 3 both. */
    public int getIpStackMode() {
        return service.localIpStackDetect();
    }

    public boolean isIpv6Enabled() {
        int mode = getIpStackMode();
        return mode == 2 || mode == 3;
    }

    public int sendRequest(PushRequest request, ResponseHandler handler) {
        return service.request(request, handler);
    }

    /** A listener already registered (ReadyListener adds itself on every event) stays registered once. */
    public void addStatusListener(PushListener listener) {
        PushDispatcher.getInstance().removeListener(listener);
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
