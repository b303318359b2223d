/*
 * Caches each interface method's result for sCacheInterval seconds and otherwise forwards the call
 * to the wrapped target by reflection.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class DIDIWifiCellInvocationHandler implements InvocationHandler {

    public static final String TAG = "devuser";

    public Object target;

    /**
     * Keyed by Method alone, so calls with different arguments share one cached result.
     */
    public ConcurrentHashMap<Method, ResultCache> eesultCacheMap;

    public static final long sCacheInterval = ApolloProxy.getInstance().getNlpWifiCellCacheTime();

    public DIDIWifiCellInvocationHandler(Object object) {
        super();
        this.target = object;
        this.eesultCacheMap = new ConcurrentHashMap<>();
    }

    private boolean isResultValid(long time) {
        // Times are in seconds: with interval 30 and an entry stored at second 100, a call at 129
        // gets the cache and one at 130 calls through.
        return ((System.currentTimeMillis()/1000) - time < sCacheInterval);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            ResultCache resultCache = eesultCacheMap.get(method);

            if(resultCache != null && isResultValid(resultCache.lastCalledTimeSeconds))
            {
                return resultCache.lastCalledResult;
            }
            // A null result is cached like any other; a call that throws is not cached and yields
            // null.
            Object result = method.invoke(target, args);
            eesultCacheMap.put(method, new ResultCache((System.currentTimeMillis()/1000),result));
            return result;

        } catch (Exception e) {
            return null;
        }
    }
}
