/*
 * Process-wide static lookup tables: engine hosts and string parameters keyed by name, plus one
 * shared Options. Nothing is scoped per caller, so any code can read or replace entries.
 */
package app.storage3;

import app.config5.Options;
import engine.host.JsEngineHost;

import java.util.HashMap;
import java.util.Map;

public class Registry {
    public static Map<String, JsEngineHost> modules = new HashMap<>();

    public static void registerModule(String key, JsEngineHost module) {
        // A repeated key replaces the earlier host, and getModule returns null for a key never
        // registered.
        modules.put(key, module);
    }

    public static JsEngineHost getModule(String key) {
        return modules.get(key);
    }

    public static Map<String, String> params = new HashMap<>();

    public static void putParam(String key, String value) {
        params.put(key, value);
    }

    public static String getParam(String key) {
        return params.get(key);
    }

    /**
     * Null until setOptions is called.
     */
    public static Options options;

    public static Options getOptions() {
        return options;
    }

    public static void setOptions(Options options) {
        Registry.options = options;
    }
}
