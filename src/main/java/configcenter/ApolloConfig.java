/*
 * Wraps one toggle's parameter object and reads typed values out of it. Each read falls back to
 * the caller's default when the key is missing or its value cannot be converted. The typed getters
 * do the conversion, getValue dispatches to them by the runtime type of the default, and the get
 * and get…Param overloads only forward to them.
 */
package configcenter;

import org.json.JSONArray;
import org.json.JSONObject;

/** The parameters of one toggle, read with the caller's default when a key is absent or of another type. */
public class ApolloConfig {

    private final JSONObject params;

    public ApolloConfig(JSONObject params) {
        // A null argument becomes an empty object, so every read falls back to its default instead
        // of failing.
        this.params = params == null ? new JSONObject() : params;
    }

    /** The params are parsed when the config is made, so there is nothing left to prepare. */
    public ApolloConfig prepare() {
        return this;
    }

    public String getString(String key, String def) {
        Object v = params.opt(key);
        // JSONObject.NULL counts as absent, and any other value is turned into text, so 12 reads
        // as "12".
        return v == null || v == JSONObject.NULL ? def : String.valueOf(v);
    }

    public int getInt(String key, int def) {
        Object v = params.opt(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        // A number is narrowed as is, so 3.9 gives 3. Other values are parsed from their trimmed
        // text, so " 42 " gives 42, while "4.2" or true falls back to def.
        try {
            return v == null ? def : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        Object v = params.opt(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? def : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double getDouble(String key, double def) {
        Object v = params.opt(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? def : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        Object v = params.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            // Any non-zero number is true, but 0.5 gives false because it is narrowed to 0 first.
            return ((Number) v).intValue() != 0;
        }
        // A string is true only for "true" in any case or exactly "1", so "yes" or "0" gives
        // false, not def.
        return v == null ? def : "true".equalsIgnoreCase(String.valueOf(v)) || "1".equals(String.valueOf(v));
    }

    /** The value of key as the type of def (String, Integer, Long, Double, Float, Boolean), or def. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T def) {
        if (def == null || !params.has(key)) {
            // With a null def, a present key returns the raw JSON value without any conversion, so
            // a wrong T shows up as a ClassCastException at the caller. An absent key returns def.
            return params.has(key) ? (T) params.opt(key) : def;
        }
        if (def instanceof String) {
            return (T) getString(key, (String) def);
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(getInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(getLong(key, (Long) def));
        } else if (def instanceof Double) {
            return (T) Double.valueOf(getDouble(key, (Double) def));
        } else if (def instanceof Float) {
            // Float goes through getDouble and is narrowed back, so "0.1" reads as 0.1f.
            return (T) Float.valueOf((float) getDouble(key, (Float) def));
        } else if (def instanceof Boolean) {
            return (T) Boolean.valueOf(getBoolean(key, (Boolean) def));
        }
        // A def of any other type is returned even when the key is present.
        return def;
    }

    public <T> T getParam(String key, T def) {
        return getValue(key, def);
    }

    public int get(String key, int def) {
        return getInt(key, def);
    }

    public double get(String key, double def) {
        return getDouble(key, def);
    }

    public String get(String key, String def) {
        return getString(key, def);
    }

    public int getIntParam(String key, int def) {
        return getInt(key, def);
    }

    public double getDoubleParam(String key, double def) {
        return getDouble(key, def);
    }

    public String getStringParam(String key, String def) {
        return getString(key, def);
    }

    /** The experiment group the user is in (parameter "group_name"), or "". */
    public String getGroupName() {
        return getString("group_name", "");
    }

    public boolean has(String key) {
        return params.has(key);
    }

    public JSONObject toJsonObject() {
        // Returns the held object itself, so changes made to it show up in later reads.
        return params;
    }

    public JSONObject toJson() {
        return params;
    }

    public JSONArray names() {
        return params.names();
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
