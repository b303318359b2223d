/*
 * Checks that SingleThreadProxy.createProxy wraps a Runnable so a call on the proxy runs the
 * target on the executor's named thread; the target records the name of the thread it ran on.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

/** A proxy made by createProxy runs each call on the executor's thread and returns its result. */
public class SingleThreadProxyTest {

    @Test
    public void callsThroughTheProxyRunOnTheExecutor() throws Exception {
        final List<String> threads = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "loc-single"));
        Runnable proxy = SingleThreadProxy.createProxy(new Runnable() {
            @Override
            public void run() {
                threads.add(Thread.currentThread().getName());
            }
        }, executor, Runnable.class);
        // The assert runs right after shutdown with no awaitTermination, so it relies on this call
        // blocking until the target has run.
        proxy.run();
        executor.shutdown();
        assertEquals("[loc-single]", threads.toString());
    }
}
