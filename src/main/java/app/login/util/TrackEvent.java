package app.login.util;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One login analytics event: its name, an optional kind (such as "elapse") and its parameters. send() hands it to
 * Omega together with the global parameters and the parameters registered for that event name.
 */
public class TrackEvent {

    private static final Map<String, Object> GLOBAL_PARAMS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> EVENT_PARAMS = new ConcurrentHashMap<>();

    private final String name;
    private final String kind;
    private final Map<String, Object> params = new HashMap<>();

    public TrackEvent(String name) {
        this(name, (String) null);
    }

    public TrackEvent(String name, String kind) {
        this.name = name;
        this.kind = kind;
    }

    /** An event about a login channel: the channel goes with it as "social". */
    public TrackEvent(String name, app.login.thirdparty.channel.LoginChannel channel) {
        this(name, (String) null);
        if (channel != null) {
            add("social", channel.getChannelId());
        }
    }

    /** Sends the event of a login channel, with the channel as its supplier. */
    public void report(app.login.thirdparty.channel.LoginChannel channel) {
        if (channel != null) {
            add("supplier", channel.getChannelId());
        }
        send();
    }

    public TrackEvent add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public TrackEvent addParam(String key, Object value) {
        return add(key, value);
    }

    public TrackEvent put(String key, Object value) {
        return add(key, value);
    }

    public void send() {
        Map<String, Object> attrs = new HashMap<>(GLOBAL_PARAMS);
        Map<String, Object> eventParams = EVENT_PARAMS.get(name);
        if (eventParams != null) {
            attrs.putAll(eventParams);
        }
        attrs.putAll(params);
        if (kind != null) {
            Omega.trackEvent(name, kind, attrs);
        } else {
            Omega.trackEvent(name, attrs);
        }
    }

    public void track() {
        send();
    }

    public static void track(String name) {
        new TrackEvent(name).send();
    }

    /** A step after login (an action page) was skipped. */
    public static void onActionSkip(com.didi.unifylogin.utils.LoginState state) {
        new TrackEvent("tone_p_x_action_skip_ck").add("state", state.getStateNum()).send();
    }

    /** Parameters sent with every later event. */
    public static void addGlobalParams(Map<String, ?> params) {
        putAll(GLOBAL_PARAMS, params);
    }

    public static void putParams(Map<String, ?> params) {
        addGlobalParams(params);
    }

    /** Parameters sent with every later event of the given name. */
    public static void addParams(String eventName, Map<String, ?> params) {
        Map<String, Object> map = EVENT_PARAMS.get(eventName);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            EVENT_PARAMS.put(eventName, map);
        }
        putAll(map, params);
    }

    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static void putAll(Map<String, Object> target, Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                target.put(e.getKey(), e.getValue());
            }
        }
    }
}
