package app.http.cache;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/** Makes the builder of the OkHttp client that sends the requests (NetworkConfig's policy). */
public interface CachePolicy {
    @NonNull
    OkHttpClient.Builder newBuilder();
}
