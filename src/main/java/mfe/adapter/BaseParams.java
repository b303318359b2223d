/*
 * Wraps a string-keyed map of loosely typed values and reads entries back as double, long, int,
 * String or Map. Each getter falls back to a caller default when the key is absent, maps to null,
 * or cannot be converted. Every getter reads through getObject, which tolerates a null backing
 * map, so an empty wrapper just returns defaults. The map is kept by reference, not copied, so
 * later changes the caller makes show through.
 */
package mfe.adapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BaseParams {

    public Map<String, Object> params;

    public BaseParams(Map map) {
        this.params = map;
    }

    public boolean hasParam(String key) {
        // A key mapped to null counts as absent, just as the getters treat it.
        return params != null && params.get(key) != null;
    }

    public double getDouble(String key, double defValue) {
        double ret = defValue;

        Object object = getObject(key);
        if (object == null) {
            return ret;
        }

        // Only Number and String values convert; a Boolean or Map value gives defValue.
        if (object instanceof Number) {
            ret = ((Number) object).doubleValue();
        } else if (object instanceof String) {
            try {
                ret = Double.parseDouble((String) object);
            } catch (NumberFormatException e) {
            }
        }
        return ret;
    }

    public int getInt(String key, int defValue) {
        // Goes through getLong, so "3.9" gives 3 and a non-numeric string gives defValue.
        return (int) getLong(key, defValue);
    }

    public long getLong(String key, long defValue) {
        long ret = defValue;

        Object object = getObject(key);
        if (object == null) {
            return ret;
        }

        if (object instanceof Number) {
            ret = ((Number) object).longValue();
        } else if (object instanceof String) {
            try {
                // Parsing as double first accepts decimal strings; the cast then drops the
                // fraction, e.g. "12.7" gives 12.
                ret = (long) Double.parseDouble((String) object);
            } catch (NumberFormatException e) {
            }
        }

        return ret;
    }

    public Map getMap(String key) {
        Map ret = null;
        Object data = getObject(key);
        // String values are parsed as JSON objects; an empty object yields null
        if (data instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) data);
                HashMap<String, Object> params = new HashMap<>();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    // Only the top level is copied into the new map; nested objects stay
                    // JSONObject or JSONArray values.
                    params.put(k, jsonObject.get(k));
                }
                if (params.size() != 0) {
                    return params;
                }
            } catch (Exception e) {
                // Malformed JSON ends as null, since a String value is never a Map.
                e.printStackTrace();
            }
        }
        if (data instanceof Map) {
            ret = (Map) data;
        }
        return ret;
    }

    public Object getObject(String key) {
        return params == null ? null : params.get(key);
    }

    public Map getParams() {
        return params;
    }

    public String getString(String key, String defValue) {
        String ret = defValue;

        Object object = getObject(key);
        if (object != null) {
            ret = object.toString();
        }

        return ret;
    }

    public void setParams(Map params) {
        this.params = params;
    }
}
