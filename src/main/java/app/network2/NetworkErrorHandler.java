/*
 * Turns an I/O failure during response handling into an error on the callback.
 */
package app.network2;

import androidx.annotation.NonNull;

import app.http.response.ResponseBase;
import app.http.cache.CacheStorage;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkErrorHandler implements CacheStorage {

    @Override
    public <T> void handleError(IOException e, @NonNull ResponseBase<T> callback) {
        // Unknown host, timeout, refused connection and any other IOException all report code -100
        // with the same message, so the callback sees no difference between these causes.
        if (e instanceof UnknownHostException) {
            callback.onError(-100, "网络不给力");
        } else if (e instanceof SocketTimeoutException) {
            // time out
            callback.onError(-100, "网络不给力");
        } else if (e instanceof ConnectException) {
            callback.onError(-100, "网络不给力");
        } else {
            callback.onError(-100, "网络不给力");
        }
    }
}
