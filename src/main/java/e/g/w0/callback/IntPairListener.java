/*
 * Callback that receives two int values in a single call.
 */
package e.g.w0.callback;

public interface IntPairListener {
    void onIntPair(int first, int second);
}
