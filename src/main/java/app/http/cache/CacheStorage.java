package app.http.cache;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.http.response.ResponseBase;

/** Turns a failed call into the error a request reports (NetworkConfig's storage). */
public interface CacheStorage {
    <T> void handleError(IOException exception, @NonNull ResponseBase<T> listener);
}
