/*
 * Contract for a local caching proxy: start it, register listeners, map URLs to cached files,
 * release it.
 */
package cache.proxy;

import lib.kit.cache.proxy.server.ProxyListener;

import java.io.File;

/*
 * 缓存本地代理
 */
public interface CacheProxy {

    void start();

    void registerListener(ProxyListener listener);

    File getCachedFile(String url);

    void release();

}
