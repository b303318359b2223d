package lib.core.render.script.value;

import java.util.Map;

/**
 * Stand-in for the Hummer renderer's handle on a script object (a renderer, not in this app): its fields by name.
 * protect() keeps a real engine's object from being collected while native code holds it; no script runs here.
 */
public class BridgeContext {

    private final Map<String, Object> fields;

    public BridgeContext(Map<String, Object> fields) {
        this.fields = fields;
    }

    public void protect() {
    }

    public long getLong(String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }
}
