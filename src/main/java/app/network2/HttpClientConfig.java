/*
 * Supplies the OkHttp client builder and its disk cache on top of DefaultCachePolicy. The builder
 * adds logging and signing interceptors, ten-second timeouts, retry on connection failure, and a
 * cache under the app's cache directory.
 */
package app.network2;

import androidx.annotation.NonNull;

import app.http.NetworkManager;
import app.http.cache.impl.DefaultCachePolicy;

import com.didiglobal.rabbit.interceptor.HttpLoggingInterceptor;
import com.weldavel.biz_core.network.SignInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientConfig extends DefaultCachePolicy {
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the maximum size passed to the OkHttp Cache.
     */
    public static final int CACHE_SIZE = 10 * 1024 * 1024; //缓存大小：10MB
    public static final String CACHE_DIR = "HttpCache"; // 缓存文件名

    /**
     * 创建缓存配置
     */
    public static Cache createCache() {
        //设置缓存路径
        File cacheDir = new File(NetworkManager.getContext().getCacheDir(), CACHE_DIR);
        //设置缓存
        return new Cache(cacheDir, CACHE_SIZE);
    }

    @NonNull
    @Override
    public OkHttpClient.Builder newBuilder() {
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before SignInterceptor handles it.
        return super.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor())
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(new SignInterceptor())
                .retryOnConnectionFailure(true)  // 断网重试
                .cache(createCache());
    }
}
