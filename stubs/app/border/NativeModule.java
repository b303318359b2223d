package app.border;

import android.content.Context;

import app.engine.core.BridgeContext;
import hummer.engine.JsEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hummer JS engine's native module base (an engine, not in this app): a named module whose instances
 * the page's script creates and calls by method name; {@link #registry} finds the native objects by their script id.
 */
public abstract class NativeModule<T> {

    protected Context context;
    /** The page's script context the module is registered in. */
    protected JsEngine environment;
    protected final Registry registry = new Registry();

    public void attach(Context context) {
        this.context = context;
    }

    public void attach(JsEngine environment) {
        this.environment = environment;
        attach(environment.getContext());
    }

    public abstract String getName();

    public abstract T createInstance(BridgeContext ctx, Object[] args);

    public abstract Object invoke(T instance, String method, Object[] args);

    /** The native objects of the page by their script ids. */
    public static class Registry {
        private final Map<Long, Object> objects = new HashMap<>();

        public void put(long id, Object object) {
            objects.put(id, object);
        }

        public Object lookup(long id) {
            return objects.get(id);
        }
    }
}
