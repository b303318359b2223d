/*
 * Checks that HttpLoggingInterceptor passes each read response to the listeners in
 * ResponseListenerRegistry. The test registers a lambda that stores the message and releases a
 * latch, sends one OkHttp request through the interceptor to a local backend, and reads the body.
 * It then compares the status, body and request URL; the finally block removes the listener from
 * the shared registry.
 */
package com.didiglobal.rabbit.interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import net.telmelor.ResponseListener;
import net.telmelor.ResponseListenerRegistry;
import net.telmelor.ResponseMsg;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The logging interceptor hands each read response, with its body, to the registered response listeners. */
@RunWith(RobolectricTestRunner.class)
public class HttpLoggingInterceptorTest {

    @Test
    public void readResponseReachesListenersWithBody() throws Exception {
        String base = BackendServer.start().baseUrl();
        // The latch and the atomic reference carry the message safely across threads, since the
        // listener may run off the test thread.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<ResponseMsg> got = new AtomicReference<>();
        ResponseListener listener = msg -> {
            got.set(msg);
            done.countDown();
        };
        ResponseListenerRegistry.INSTANCE.addListener(listener);
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor()).build();
            String body;
            // try-with-resources closes the response after the body is read; the listener's copy
            // of the body must equal this text.
            try (Response response = client.newCall(new Request.Builder().url(base + "/toggles?name=a").build()).execute()) {
                body = response.body().string();
            }
            // Waits at most 5 s, so a listener that is never called fails the test instead of
            // hanging it.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals(200, got.get().getStatusCode());
            assertEquals(body, got.get().getBody());
            assertTrue(got.get().getRequest().url().toString().endsWith("/toggles?name=a"));
        } finally {
            // Removed in finally because the registry is shared across tests, even when an assert
            // fails.
            ResponseListenerRegistry.INSTANCE.removeListener(listener);
        }
    }
}
