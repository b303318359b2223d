/*
 * Declares a callback whose single method takes no arguments and returns nothing.
 */
package pay.callback;

public interface PayCallback {
    void onComplete();
}
