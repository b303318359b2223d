package app.config.center.toggle;

import java.util.Collections;
import java.util.Map;

/** The parameters of a remote switch; a missing or mistyped one gives the caller's default. */
public class ApolloConfig {

    private final Map<String, Object> params;

    public ApolloConfig(Map<String, Object> params) {
        this.params = params != null ? params : Collections.<String, Object>emptyMap();
    }

    public String getParam(String key, String def) {
        Object v = params.get(key);
        return v != null ? String.valueOf(v) : def;
    }

    public int getParam(String key, int def) {
        Object v = params.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v != null ? Integer.parseInt(String.valueOf(v).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
