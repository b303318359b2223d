/*
 * Declares a single callback method, onComplete, taking and returning nothing.
 */
package app.callback;

public interface Callback2 {
    void onComplete();
}
