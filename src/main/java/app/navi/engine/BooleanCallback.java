/*
 * Callback that hands a single boolean result back to whoever supplied it.
 */
package app.navi.engine;

public interface BooleanCallback {
    void onResult(boolean result);
}
