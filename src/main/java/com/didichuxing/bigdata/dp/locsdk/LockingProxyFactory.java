package com.didichuxing.bigdata.dp.locsdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wraps an object so that each of its interface methods runs under a lock of its own. The result
 * is typed by the interface the caller assigns it to.
 */
public final class LockingProxyFactory {

    private LockingProxyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createProxyWithPerMethodLock(final Object target) {
        final Map<Method, Object> locks = new ConcurrentHashMap<>();
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(),
                (proxy, method, args) -> {
                    Object lock = locks.computeIfAbsent(method, m -> new Object());
                    synchronized (lock) {
                        try {
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }
}
