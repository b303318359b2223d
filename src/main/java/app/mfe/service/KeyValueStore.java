/*
 * Defines a string-keyed store whose put takes a map but whose get returns a String.
 */
package app.mfe.service;

import java.util.Map;

public interface KeyValueStore {
    boolean exist(String key);
    String get(String key);
    void put(String key, Map<String, Object> values);
    void remove(String key);
}
