/*
 * Reports I/O failures to the response listener; ResponseParser reaches it through the HttpManager
 * config's storage when reading a body throws.
 */
package app.network;

import androidx.annotation.NonNull;

import app.http.cache.CacheStorage;
import app.http.response.ResponseBase;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHandler implements CacheStorage {


    @Override
    public <T> void handleError(IOException exception, @NonNull ResponseBase<T> listener) {
        // Every branch, and so every IOException type, reports code -100 with the same message.
        if (exception instanceof UnknownHostException) {
            listener.onError(-100, "网络不给力");
        } else if (exception instanceof SocketTimeoutException) {
            listener.onError(-100, "网络不给力");
        } else if (exception instanceof ConnectException) {
            listener.onError(-100, "网络不给力");
        } else {
            listener.onError(-100, "网络不给力");
        }
    }

}
