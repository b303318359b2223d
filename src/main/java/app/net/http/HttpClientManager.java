/*
 * Keeps a process-wide set of HTTP clients keyed by a string flag, plus a default client that is
 * built on first use. getClient with an empty flag returns the default client. It builds that
 * client from the Application held by AppContext, so AppContext.init must run before the first
 * call. Any other flag is looked up only in the cache that putClient fills.
 */
package app.net.http;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;
import org.foundation.kit.rpc.HttpClientFactory;
import net.jalvovia.client.HttpClient;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络框架统一管理类
 * 可支持缓存多个实例
 */
public class HttpClientManager {
    /** 超时时间  */
    public static final long TIMEOUT_MS = 30 * 1000L;

    /**
     * The default client is also stored in this map under the empty-string key. clear empties only
     * the map; defaultClient keeps its value, so getClient("") still returns it.
     */
    public ConcurrentHashMap<String, HttpClient> clientCache;
    public HttpClient defaultClient;

    public static HttpClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 静态内部类
     */
    public static class SingletonHolder {
        public static HttpClientManager INSTANCE = new HttpClientManager();

        public static HttpClientManager getInstance() {
            return INSTANCE;
        }
    }

    public HttpClientManager() {
        clientCache = new ConcurrentHashMap<>();
        defaultClient = null;
    }

    public void clear() {
        clientCache.clear();
    }

    public HttpClient buildClient(Context context) {
        return new HttpClientFactory(context)
                .create("https").newBuilder()
                .setReadTimeout(TIMEOUT_MS) // 读超时
                .setWriteTimeout(TIMEOUT_MS) // 写超时
                .setConnectTimeout(TIMEOUT_MS) // 连接超时
                .build();
    }

    public HttpClient getClient(String flag) {
        if (TextUtils.isEmpty(flag)) {
            if (null != defaultClient) {
                return defaultClient;
            } else {
                return getDefaultClient();
            }
        }
        // Returns null for a flag that was never put or that has been removed.
        return clientCache.get(flag);
    }

    /**
     * Synchronized so that concurrent first calls build only one default client.
     */
    public synchronized HttpClient getDefaultClient() {
        if (null == defaultClient) {
            defaultClient = buildClient(AppContext.getApplication());
            putClient("", defaultClient);
        }
        return defaultClient;
    }

    public void putClient(String flag, HttpClient client) {
        clientCache.put(flag, client);
    }

    public void removeClient(String flag) {
        clientCache.remove(flag);
    }
}
