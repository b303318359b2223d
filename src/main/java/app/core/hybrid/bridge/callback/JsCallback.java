package app.core.hybrid.bridge.callback;

/**
 * Hands a native result back to the page script that called.
 */
public interface JsCallback {
    void call(Object... values);
}
