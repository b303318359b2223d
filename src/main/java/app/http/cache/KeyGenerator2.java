package app.http.cache;

import androidx.annotation.NonNull;

import app.http.call.HttpRequest2;
import app.http.response.ResponseBase;
import okhttp3.Response;

/** Parses an answer and reports it to the request (NetworkConfig's key generator). */
public interface KeyGenerator2 {
    <T> void handleResponse(@NonNull Response response, @NonNull ResponseBase<T> listener, @NonNull HttpRequest2 request);
}
