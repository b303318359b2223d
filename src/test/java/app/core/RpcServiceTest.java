/*
 * Exercises the RPC library against a local BackendServer. Annotated RpcService interfaces are
 * turned into clients by HttpClientFactory, created fresh in setUp and always given HOST as the
 * base. HOST's host is redirected to the server by the local back-end setting. Calls with a
 * ResponseCallback are asynchronous, and await polls the main looper for their outcome. Calls that
 * return a value are synchronous. Some tests call HttpRequest2.Builder.bindMethod directly to
 * inspect the URL or body a method produces, without sending anything.
 */
package app.core;

import android.app.Application;
import android.os.Looper;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import net.jalvovia.client.HttpClient;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.net.rpc.http.annotation.Get;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.PathParam;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import okhttp3.Interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RPC library: RpcService interfaces made by HttpClientFactory, their requests built by the first
 * commit's HttpRequest2.Builder.bindMethod and answers read through HttpResponse2, against the back-end stand-in's
 * privacy and station endpoints (the app's hosts, sent to this machine by EnvManager's local back-end setting).
 */
@RunWith(RobolectricTestRunner.class)
public class RpcServiceTest {

    /**
     * The base given to every client; the local back-end setting sends its requests to the local
     * server.
     */
    static final String HOST = "https://api.service.example";

    /**
     * Public fields filled from the JSON answer; numbers inside the Object-valued maps come back
     * as Double, so status is compared with 1.0 and 0.0.
     */
    public static class PopList {
        public int code;
        public Data data;

        public static class Data {
            public Map<String, String> params;
            public Map<String, Map<String, Object>> entries;
        }
    }

    /**
     * status and data mirror the answer's envelope; the search test expects status 10000.
     */
    public static class StationPage {
        public int status;
        public Page data;

        public static class Page {
            public int total;
            public List<Map<String, Object>> storeList;
        }
    }

    /**
     * The interface's path is joined with each method's own path: page("a/b c") gives HOST +
     * "/gulfstream/confucius/api/privacy/app/a%2Fb%20c".
     */
    @BasePath("/gulfstream/confucius/api/privacy/app")
    public interface PrivacyApi extends RpcService {
        /**
         * A FormField("") map posts its entries as form fields, and the callback runs on the main
         * thread, as the first test checks.
         */
        @BasePath("/sign")
        @ContentType
        @ResponseParser(NetworkInterceptor.class)
        void sign(@FormField("") Map<String, Object> form, @CallbackThread(ThreadType.MAIN) ResponseCallback<JSONObject> cb);

        /**
         * A ParamKey("") map turns its entries into query parameters.
         */
        @BasePath("/popList")
        @Get
        @ResponseParser(NetworkInterceptor.class)
        void popList(@ParamKey("") Map<String, Object> query, @CallbackThread(ThreadType.MAIN) ResponseCallback<PopList> cb);

        /**
         * {page} is replaced by the argument. LaunchScene then appends the scene to the URL. With
         * no callback, the call returns the parsed answer synchronously.
         */
        @BasePath("/{page}")
        @Get
        @InterceptedBy(LaunchScene.class)
        @ResponseParser(NetworkInterceptor.class)
        PopList page(@PathParam("page") String page, @ParamKey("caller") String caller, @ParamKey("token") String token);
    }

    public interface StationApi extends RpcService {
        /**
         * No interface path, so the full path is on the method. PayJsonConverter encodes the
         * fields as a JSON body. sortType is an Integer so null can be passed.
         */
        @BasePath("/energy/guidance/api/station/search/v3")
        @ContentType(contentType = "application/json")
        @BodyEncoder(PayJsonConverter.class)
        @ResponseParser(NetworkInterceptor.class)
        StationPage search(@FormField("lat") double lat, @FormField("lng") double lng, @FormField("brandId") String brand,
                           @FormField("sortType") Integer sortType);
    }

    /**
     * Returns the echoed request headers as a map, parsed from the JSON the test route sends back.
     */
    public interface Echo extends RpcService {
        @BasePath("/rpc-test/headers")
        @Get
        @ResponseParser(NetworkInterceptor.class)
        Map<String, String> headers();
    }

    /**
     * Never called through a client; bodyOf only binds these methods to read the body they would
     * build.
     */
    public interface Bodies extends RpcService {
        @ContentType
        @BodyEncoder(PayJsonConverter.class)
        void json(@FormField("a") int a, @FormField("a") int again, ResponseCallback<String> cb);

        @ContentType(contentType = "multipart/form-data")
        void upload(@FormField("name") String name, @FormField("file") byte[] file, ResponseCallback<String> cb);
    }

    /** Asks for the launch scene on every call it sees, as the map's URL interceptors rewrite their requests. */
    public static class LaunchScene implements RpcInterceptor<HttpRequest2, HttpResponse2> {
        @Override
        public HttpResponse2 intercept(Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
            // Appends with '&', which assumes the URL already has a query; page always adds caller
            // and token, so it does.
            HttpRequest2 req = chain.getRequest();
            return chain.proceed(req.toBuilder().setUrl(req.getUrl() + "&scene_str=app_launch").build());
        }

        @Override
        public Class<? extends Interceptor> okInterceptor() {
            // Lets the same interceptor run inside an OkHttp chain.
            return InterceptorAdapter.toOkInterceptor(this);
        }
    }

    private HttpClientFactory factory;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        factory = new HttpClientFactory(app);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, running main-looper tasks, and returns the value,
     * or null once time runs out.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    /** Keeps the outcome and the thread it came on; made as an anonymous subclass so that its type is concrete. */
    abstract static class Into<T> implements RpcService.ResponseCallback<T> {
        /**
         * Success and failure share one reference, so callers tell them apart with instanceof
         * IOException; the thread is kept so a test can check which thread called back.
         */
        final AtomicReference<Object> out;
        final AtomicReference<Thread> thread;

        Into(AtomicReference<Object> out, AtomicReference<Thread> thread) {
            this.out = out;
            this.thread = thread;
        }

        @Override
        public void onSuccess(T result) {
            thread.set(Thread.currentThread());
            out.set(result);
        }

        @Override
        public void onFailure(IOException e) {
            thread.set(Thread.currentThread());
            out.set(e);
        }
    }

    @Test
    public void aFormPostedConsentShowsInTheQueriedPopListOnTheMainThread() throws Exception {
        PrivacyApi api = factory.create(PrivacyApi.class, HOST);
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("caller", "rpc-test");
        form.put("token", "t1");
        form.put("doc_id", "3001");
        AtomicReference<Object> signed = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        api.sign(form, new Into<JSONObject>(signed, thread) {
        });
        // The cast throws if the call failed with an IOException, which fails the test.
        assertEquals(0, ((JSONObject) await(signed)).getInt("code"));
        assertSame(Looper.getMainLooper().getThread(), thread.get());

        // The same caller and token, without doc_id and with the scene, so the pop list is asked
        // for the document just signed.
        Map<String, Object> query = new HashMap<>(form);
        query.remove("doc_id");
        query.put("scene_str", "app_launch");
        AtomicReference<Object> list = new AtomicReference<>();
        api.popList(query, new Into<PopList>(list, thread) {
        });
        PopList answer = (PopList) await(list);
        // params maps the scene to document "3001", and that entry's status is 1.0 after the sign.
        assertEquals("3001", answer.data.params.get("app_launch"));
        assertEquals(1.0, answer.data.entries.get("3001").get("status"));
    }

    @Test
    public void aJsonBodyedCallWithoutCallbackReturnsTheTypedAnswer() {
        // Synchronous because the method takes no callback; the null sortType leaves it unset.
        StationPage page = factory.create(StationApi.class, HOST).search(39.9087, 116.4605, "1", null);
        assertEquals(10000, page.status);
        assertEquals(3, page.data.total);
        // Starting at 0 means the first distance must be non-negative, and each later one must be
        // at least as large as the one before it.
        double last = 0;
        for (Map<String, Object> store : page.data.storeList) {
            assertEquals("1", store.get("brandIdStr"));
            assertTrue((Double) store.get("distance") >= last);
            last = (Double) store.get("distance");
        }
    }

    @Test
    public void pathParamsAndInterceptorsShapeTheUrl() throws Exception {
        // The interceptor adds scene_str to this GET; the "nobody" token has signed nothing, so
        // document 3001's status is 0.0.
        PopList answer = factory.create(PrivacyApi.class, HOST).page("popList", "rpc-test", "nobody");
        assertEquals(0, answer.code);
        assertEquals(0.0, answer.data.entries.get("3001").get("status"));
        // a value with a slash or a space stays one encoded segment
        java.lang.reflect.Method page = PrivacyApi.class.getMethod("page", String.class, String.class, String.class);
        // Built directly, so no interceptor runs; the two null ParamKey arguments add nothing to
        // the URL, as the expected string shows.
        HttpRequest2 request = new HttpRequest2.Builder().setUrl(HOST).bindMethod(PrivacyApi.class, page, "a/b c", null, null).build();
        assertEquals(HOST + "/gulfstream/confucius/api/privacy/app/a%2Fb%20c", request.getUrl());
    }

    @Test
    public void theRegisteredInterceptorsGiveEveryCallTheOilHeadersAndTheSignature() throws Exception {
        // Registers an echo of the request headers as a JSON object on the server.
        BackendServer.start().route("/rpc-test/headers", request -> BackendServer.Response.json(new JSONObject(request.headers).toString()));
        Map<String, String> seen = factory.create(Echo.class, HOST).headers();
        // HeaderInterceptor (its business line and the common parameters), then SignInterceptor's OkHttp step.
        assertEquals("159", seen.get("bizline"));
        assertNotNull(seen.get("appversion"));
        assertNotNull(seen.get("wsgsig"));
    }

    /**
     * Finds the method by name, keeping the last match, and binds the given arguments. It calls
     * prepare before reading the body's content type and content, then returns them joined by a
     * newline.
     */
    private static String bodyOf(String method, Object... args) throws Exception {
        java.lang.reflect.Method m = null;
        for (java.lang.reflect.Method each : Bodies.class.getMethods()) {
            if (each.getName().equals(method)) {
                m = each;
            }
        }
        HttpRequest2 request = new HttpRequest2.Builder().setUrl(HOST).bindMethod(Bodies.class, m, args).build();
        org.foundation.kit.net.http.RequestBody2 body = (org.foundation.kit.net.http.RequestBody2) request.getBody();
        body.prepare();
        return body.getContentType() + "\n" + org.foundation.kit.codec.NetworkInterceptor.readText(body.getContent());
    }

    @Test
    public void theEncoderDecidesTheBodyAndRepeatedFieldsBecomeAList() throws Exception {
        // A typed null fills the callback parameter, so each method gets one argument per
        // parameter.
        RpcService.ResponseCallback<String> none = null;
        assertEquals("application/json; charset=utf-8\n{\"a\":[1,2]}", bodyOf("json", 1, 2, none));
        String multipart = bodyOf("upload", "n1", new byte[]{'x', 'y'}, none);
        assertTrue(multipart.startsWith("multipart/form-data; boundary="));
        // Each multipart part is checked as it appears in the body: a plain field, then a byte[]
        // sent as a file part with an octet-stream type.
        assertTrue(multipart.contains("name=\"name\"\r\n\r\nn1\r\n"));
        assertTrue(multipart.contains("filename=\"file\"\r\nContent-Type: application/octet-stream\r\n\r\nxy\r\n"));
    }

    @Test
    public void aNon2xxAnswerIsAFailureAndTheClientKeepsItsStatusAndReason() throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The extra path on the base makes popList hit a route the server lacks. The 404 reaches
        // onFailure as an IOException whose message starts "HTTP 404".
        factory.create(PrivacyApi.class, HOST + "/nothing/here").popList(new HashMap<String, Object>(),
                new Into<PopList>(out, thread) {
                });
        assertTrue(await(out) instanceof IOException);
        assertTrue(((IOException) out.get()).getMessage().startsWith("HTTP 404"));

        // At the plain client level a 404 is returned, not thrown, with its status and reason kept
        // and isSuccessful false.
        HttpClient client = factory.getClient("https");
        HttpResponse2 response = client.newCall(new HttpRequest2.Builder().get(HOST + "/nothing/here").build()).execute();
        assertEquals(404, response.getStatus());
        assertNotNull(response.getReason());
        assertFalse(response.isSuccessful());
    }
}
