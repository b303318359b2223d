package app.http.cache.impl;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.http.cache.CacheStorage;
import app.http.response.ResponseBase;

/** Reports a failed call as error -1 with the exception's message. */
public class DefaultCacheStorage implements CacheStorage {
    @Override
    public <T> void handleError(IOException exception, @NonNull ResponseBase<T> listener) {
        listener.onError(-1, String.valueOf(exception.getMessage()));
    }
}
