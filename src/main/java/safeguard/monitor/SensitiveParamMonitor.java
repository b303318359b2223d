/*
 * Scans URL query strings for parameters that look sensitive and reports the first hit for each
 * URL path as an analytics event. The key list and value patterns are read from remote config
 * once, when the class loads. checkUrl splits the query into key=value pairs and tests each pair
 * against them. reportSensitiveParam sends the event and records the path, so later URLs with the
 * same path are skipped.
 */
package safeguard.monitor;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

/**
 * 敏感参数监控
 */
public class SensitiveParamMonitor {

    public static final String LOG_TAG = "SensitiveParamTrace";

    public static final String CONFIG_NAME = "fusion_url_sensitive_param";
    public static final String PARAM_KEYS_CONFIG_KEY = "param_key";
    public static final String PARAM_VALUES_CONFIG_KEY = "param_value";

    public static final String MONITOR_EVENT = "tech_sensitive_param_monitor";
    public static final String KEY_PATH = "path";
    public static final String KEY_PARAM = "param";
    public static final String KEY_FROM = "from";
    public static final int SOURCE_SENSITIVE_PARAM = 2;

    public static Set<String> sensitiveKeys = new HashSet<>();
    public static final List<Pattern> sensitivePatterns = new ArrayList<>();
    /**
     * A copy-on-write set, so checkUrl can read it without locking while reportSensitiveParam adds
     * to it.
     */
    public static final Set<String> reportedPaths = new CopyOnWriteArraySet<>();

    static {
        // Keys and patterns stay empty unless the config item is enabled; both are read from
        // semicolon-separated config strings.
        ConfigItem config = ConfigCenter.getItem(CONFIG_NAME);
        if (config.isEnabled()) {
            ApolloConfig opParamConfig = config.getConfig();
            String[] keyArr = opParamConfig.getParam(PARAM_KEYS_CONFIG_KEY, "").split(";");
            sensitiveKeys = new HashSet<>(Arrays.asList(keyArr));
            // The empty key is removed because split yields it for an empty config, and every name
            // starts with the empty string, so it would flag every parameter in the prefix test.
            sensitiveKeys.remove("");

            keyArr = opParamConfig.getParam(PARAM_VALUES_CONFIG_KEY, "").split(";");
            for (String s : keyArr) {
                if (!s.isEmpty()) {
                    // Patterns are compiled once here; a pattern that does not compile throws
                    // during class initialization.
                    sensitivePatterns.add(Pattern.compile(s));
                }
            }
        }
    }

    public static void checkUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }

        if (sensitiveKeys.isEmpty() && sensitivePatterns.isEmpty()) {
            return;
        }

        int pos = urlStr.indexOf("?");
        // Returns when there is no '?' or nothing follows it, as in "/a?".
        if (pos < 0 || urlStr.length() <= pos + 1) {
            return;
        }

        // The path keeps everything before the first '?', including scheme and host, so
        // deduplication is by full path.
        String path = urlStr.substring(0, pos);
        String param = urlStr.substring(pos + 1);

        if (reportedPaths.contains(path)) {
            return;
        }

        String[] paramArr = param.split("&");
        for (String s : paramArr) {
            // A pair without '=' gives only a key, so it is tested by name but never by value;
            // "a=b=c" is read as key "a" with value "b".
            String[] kv = s.split("=");
            if (kv.length < 1) {
                continue;
            }

            if (sensitiveKeys.contains(kv[0])) {
                reportSensitiveParam(path, param);
                return;
            }

            // Names also match a key by prefix or suffix: with key token, both access_token and
            // token_id are flagged.
            for (String key : sensitiveKeys) {
                if (kv[0].startsWith(key) || kv[0].endsWith(key)) {
                    reportSensitiveParam(path, param);
                    return;
                }
            }

            if (kv.length < 2) {
                continue;
            }

            for (Pattern pattern : sensitivePatterns) {
                // find() searches anywhere in the raw, still URL-encoded value, so a pattern does
                // not need to match the whole value.
                if (pattern.matcher(kv[1]).find()) {
                    reportSensitiveParam(path, param);
                    return;
                }
            }
        }

        Logger.log(LOG_TAG, "not found sensitive param int url:" + urlStr);
    }

    /**
     * Sends the whole query string, not just the matching pair, and then marks the path so that
     * checkUrl ignores it from then on.
     */
    public static void reportSensitiveParam(String path, String param) {
        Logger.log(LOG_TAG, "found sensitive param int url:" + path);

        Map<String, Object> properties = new HashMap<>();
        properties.put(KEY_PATH, path);
        properties.put(KEY_PARAM, param);
        properties.put(KEY_FROM, SOURCE_SENSITIVE_PARAM);
        Omega.trackEvent(MONITOR_EVENT, properties);

        reportedPaths.add(path);
    }
}
