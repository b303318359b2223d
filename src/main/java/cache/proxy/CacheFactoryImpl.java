/*
 * Builds cache proxies that wrap a LocalCacheServer configured with the factory's context and a
 * CacheFileNameGenerator; every CacheProxy call is forwarded unchanged to that server.
 */
package cache.proxy;

import android.content.Context;

import lib.kit.cache.proxy.server.LocalCacheServer;
import lib.kit.cache.proxy.server.ProxyListener;

import lib.kit.cache.file.CacheFileNameGenerator;

import java.io.File;

public class CacheFactoryImpl implements CacheFactory{

    public Context context;

    public CacheFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public CacheProxy create() {
        // Each call builds a separate proxy with its own LocalCacheServer, so repeated calls do
        // not share a server instance.
        return new ProxyCacheImpl(context);
    }

    /**
     * Inner (non-static) class, so every instance also holds a reference to the factory that
     * created it.
     */
    public class ProxyCacheImpl implements CacheProxy{

        public LocalCacheServer proxy;

        public ProxyCacheImpl(Context context) {
            proxy = new LocalCacheServer.Builder()
                    .setContext(context)
                    .setFileNameGenerator(new CacheFileNameGenerator(context))
                    .build();
        }

        @Override
        public void start() {
            proxy.start();
        }

        @Override
        public void registerListener(ProxyListener listener) {
            proxy.registerListener(listener);
        }

        @Override
        public File getCachedFile(String url) {
            return proxy.getCachedFile(url);
        }

        @Override
        public void release() {
            proxy.release();
        }

    }

}
