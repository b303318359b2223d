/*
 * Wraps a target in a dynamic proxy so that each interface call runs as a task on the given
 * executor while the caller blocks for the result. createProxy builds the proxy, and invoke
 * submits method.invoke, waits on the future and unwraps failures so the caller sees the target's
 * own exception.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class SingleThreadProxy implements InvocationHandler {
    public final Object target;
    public final ExecutorService executor;

    public SingleThreadProxy(Object target, ExecutorService executor) {
        this.target = target;
        this.executor = executor;
    }

    /**
     * The target must implement each listed interface; otherwise method.invoke throws
     * IllegalArgumentException, which reaches the caller inside the RuntimeException.
     */
    public static <T> T createProxy(
            Object target, ExecutorService executor, Class<?>... interfaces) {
        return (T) Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                interfaces,
                new SingleThreadProxy(target, executor)
        );
    }

    /**
     * Also receives equals, hashCode and toString called on the proxy. A target exception travels
     * as ExecutionException, then RuntimeException, then InvocationTargetException, and the
     * original is rethrown; any other reflection failure surfaces as the RuntimeException.
     */
    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        Future<Object> future = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    throw new RuntimeException("Method execution failed", e);
                }
            }
        });
        try {
            return future.get(); // 等待同步方法执行完成
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause != null && cause.getCause() instanceof InvocationTargetException) {
                throw ((InvocationTargetException) cause.getCause()).getTargetException();
            }
            throw cause != null ? cause : e;
        }
    }
}
