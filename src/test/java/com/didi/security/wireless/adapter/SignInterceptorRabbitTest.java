package com.didi.security.wireless.adapter;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Request signing: the interceptor the service registry hands to the HTTP client adds wsgenv and signs the request. */
@RunWith(RobolectricTestRunner.class)
public class SignInterceptorRabbitTest {

    private String base;
    private final AtomicReference<Request> sent = new AtomicReference<>();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        base = BackendServer.start().baseUrl();
        // The library's context, as its start sets it (the start itself, with the device token, is DeviceTokenManagerTest's).
        SecurityWrapper.context = RuntimeEnvironment.getApplication();
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptorRabbit())
                .addNetworkInterceptor(chain -> {
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
    }

    private Request send(Request request) throws Exception {
        client.newCall(request).execute().close();
        return sent.get();
    }

    @Test
    public void signsUrlWithWsgenvAndBody() throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800000000\"}");
        Request out = send(new Request.Builder().url(base + "/sign/check?a=1").post(body).build());

        String url = out.url().toString();
        String wsgenv = Uri.parse(url).getQueryParameter("wsgenv");
        assertNotNull(wsgenv);
        // The signature is over the URL that already carries wsgenv, and over the body bytes sent.
        okio.Buffer buf = new okio.Buffer();
        out.body().writeTo(buf);
        String expected = SecurityWrapper.sign(SecurityWrapper.prepareSignData(url, buf.readByteArray()));
        assertEquals(expected, out.header("wsgsig"));
        // The device id header stays off while its toggle is off.
        assertNull(out.header("wsgdid"));

        Request other = send(new Request.Builder().url(base + "/sign/check?a=1")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13900000000\"}")).build());
        assertNotEquals(out.header("wsgsig"), other.header("wsgsig"));
    }

    @Test
    public void headerSkipsWsgenvButStillSigns() throws Exception {
        Request out = send(new Request.Builder().url(base + "/sign/check").header("not-collect-wsgenv", "1").build());
        assertNull(out.url().queryParameter("wsgenv"));
        assertTrue(out.header("wsgsig").startsWith("dd01"));
        assertEquals(SecurityWrapper.sign(SecurityWrapper.prepareSignData(out.url().toString(), null)), out.header("wsgsig"));
    }
}
