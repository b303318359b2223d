package hummer.adapter.exception;

/**
 * Stand-in for the Hummer JS engine's script-error hook (an engine, not in this app).
 */
public interface JsExceptionHandler {
    void onException(Exception e);
}
