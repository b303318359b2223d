/*
 * Argument-free callback; showRefreshDialog calls onResult after its refresh button dismisses the
 * alert.
 */
package pay.sign;

/**
 * Sign callback.
 */
@Deprecated
public interface SignCallback {

    void onResult();
}
