package app.border;

import app.engine.core.BridgeContext;
import e.g.x.y.c.c_2;

/**
 * Stand-in for the Hummer JS engine's native module base under its shrunk names, as the older modules extend it
 * (an engine, not in this app): {@code b} makes the module's object for a page, {@code e} calls one of its methods.
 */
public abstract class l_2<T> extends NativeModule<T> {

    public abstract T b(c_2 jsContext, Object[] args);

    public abstract Object e(T instance, String method, Object[] args);

    @Override
    public T createInstance(BridgeContext ctx, Object[] args) {
        return b(ctx instanceof c_2 ? (c_2) ctx : null, args);
    }

    @Override
    public Object invoke(T instance, String method, Object[] args) {
        return e(instance, method, args);
    }
}
