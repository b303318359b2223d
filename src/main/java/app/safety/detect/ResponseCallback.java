/*
 * Single-method callback that receives one response object of type TResponse.
 */
package app.safety.detect;

public interface ResponseCallback<TResponse> {
    public void onResponse(TResponse response);
}
