package pay.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a bridge call, with typed reads that fall back to a default.
 */
public class ParamMap extends HashMap<String, Object> {

    public ParamMap(Map map) {
        if (map != null) {
            addParams(map);
        }
    }

    @SuppressWarnings("unchecked")
    public void addParams(Map map) {
        for (Object e : map.entrySet()) {
            Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) e;
            put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    /** The pay parameters this map holds, to read and add to (the callers' three names for it). */
    public Map<String, Object> getPayParams() {
        return this;
    }

    public Map<String, Object> getParams() {
        return this;
    }

    public Map<String, Object> getMap() {
        return this;
    }

    public boolean has(String key) {
        return get(key) != null;
    }

    public int getInt(String key, int def) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? def : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String getString(String key, String def) {
        Object v = get(key);
        return v == null ? def : String.valueOf(v);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getMap(String key) {
        Object v = get(key);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }
}
