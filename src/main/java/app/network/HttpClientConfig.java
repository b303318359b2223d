/*
 * Extends the default policy's OkHttp builder with logging, request signing, 10-second timeouts,
 * connection retry and a disk cache in an HttpCache folder under the app's cache directory.
 */
package app.network;

import androidx.annotation.NonNull;

import com.didi.security.wireless.adapter.SignInterceptor;
import com.didiglobal.rabbit.interceptor.HttpLoggingInterceptor;

import app.http.HttpManager;
import app.http.cache.impl.DefaultCachePolicy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientConfig extends DefaultCachePolicy {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the cache's maximum size.
     */
    public static final int CACHE_SIZE = 10 * 1024 * 1024;

    public static final String CACHE_DIR_NAME = "HttpCache";

    public static Cache createCache() {
        File cacheDir = new File(HttpManager.getContext().getCacheDir(), CACHE_DIR_NAME);

        Cache cache = new Cache(cacheDir, CACHE_SIZE);

        return cache;
    }

    @NonNull @Override public OkHttpClient.Builder newBuilder() {

        // Interceptors run in the order added, so logging runs ahead of SignInterceptor; each call
        // builds a new Cache object over the same directory.
        OkHttpClient.Builder builder = super.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor())
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                //请求签名
                .addInterceptor(new SignInterceptor())
                .retryOnConnectionFailure(true)
                .cache(createCache());

        return builder;
    }
}
