package app.http.cache.impl;

import androidx.annotation.NonNull;

import app.http.cache.CachePolicy;
import app.ui.util.LocalBackendInterceptor;
import okhttp3.OkHttpClient;

/** A plain OkHttp client that honours EnvManager's local back-end setting. */
public class DefaultCachePolicy implements CachePolicy {
    @NonNull
    @Override
    public OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor());
    }
}
