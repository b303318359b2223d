package app.http.cache.impl;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.http.cache.KeyGenerator2;
import app.http.call.HttpRequest2;
import app.http.response.ResponseBase;
import okhttp3.Response;

/** Hands the answer's text to the request as it is; a status other than 2xx is an error with that code. */
public class DefaultKeyGenerator implements KeyGenerator2 {
    @SuppressWarnings("unchecked")
    @Override
    public <T> void handleResponse(@NonNull Response response, @NonNull ResponseBase<T> listener, @NonNull HttpRequest2 request) {
        try {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                listener.onError(response.code(), response.message());
                return;
            }
            listener.onRawResponse(body);
            listener.onSuccess((T) body);
        } catch (IOException e) {
            listener.onError(-1, e.getMessage());
        }
    }
}
