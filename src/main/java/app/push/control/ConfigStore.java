package app.push.control;

import com.didi.sdk.push.RouteType;

import org.json.JSONObject;

/**
 * The push connection's settings as the connection and the network library's bridge read them: the user's token and
 * account from the AppConfig that PushManager was given, the port of the push config (CommonPushConfig: the TLS port
 * when the config turns TLS on), and how the server address is picked.
 */
public class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    private volatile AppConfig appConfig;
    private volatile RouteType routeType = RouteType.FIRST_ADDRESS;

    void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public String getToken() {
        AppConfig config = appConfig;
        return config == null ? null : config.getChannel();
    }

    public String getAccount() {
        AppConfig config = appConfig;
        return config == null ? null : config.getAppKey();
    }

    public int getRetryCount() {
        AppConfig config = appConfig;
        return config == null ? 0 : config.getRetryCount();
    }

    public RouteType getRouteType() {
        return routeType;
    }

    /** The push config's port, or 0 when it names none. */
    public int getPort() {
        JSONObject config = CommonPushConfig.buildDefaultConfig();
        return config == null ? 0 : config.optInt("port", 0);
    }
}
