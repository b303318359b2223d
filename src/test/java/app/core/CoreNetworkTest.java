/*
 * Runs the app's REST client end to end under Robolectric against a local BackendServer. setUp
 * points EnvManager's local back-end setting at that server and initialises HttpManager, so each
 * request's relative path resolves to the server's base URL. Each test executes a request whose
 * listener stores its outcome in an AtomicReference. The callbacks arrive on the main thread, so
 * await keeps running main-looper tasks until that reference is filled. The tests cover a sorted
 * search, a filtered search, a 404 failure, a file download and the device header.
 */
package app.core;

import android.app.Application;
import android.os.Looper;

import com.core.network.api.ApiType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.common.http.response.ResponseHolder;
import app.core2.AppContextHolder;
import app.http.ApiRequest;
import app.http.HttpManager;
import app.http.NetworkConfig;
import app.launcher.task.AppLinkInitTask;
import app.network.ErrorHandler;
import app.network.HostResolver;
import app.network.RawResponseMarker;
import app.network.ResponseParser;
import app.network.request.DownloadRequest;
import app.network.request.FullListenerAdapter;
import app.network.request.GetRequest;
import app.ui.util.EnvManager;
import app.ui.util.ServerUrls;
import backend.BackendServer;
import device.info2.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app REST client against the back-end stand-in: a request of the app's shape (a path, parameters from
 * buildParams) goes through ApiRequest/RequestCore, HostResolver (base URL from ServerUrls with EnvManager's local
 * back-end setting), ResponseParser (status envelope, "data" parsed into the callback's type) and ErrorHandler,
 * as app.network.NetworkManager.init wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreNetworkTest {

    /** The part of the station search answer the home list reads. */
    public static class StationPage {
        /**
         * Public fields named after the answer's keys so the parser can fill them; the tests read
         * only total and storeList.
         */
        public int total;
        public List<Store> storeList;
    }

    public static class Store {
        public String storeId;
        public String name;
        public String brandIdStr;
        public int distance;
    }

    /** A station search as the oil API requests are written (see e.g. StationSearchRequest). */
    static class SearchRequest extends ApiRequest {
        /**
         * Captured in the constructor and read only in buildParams, so a request's parameters are
         * fixed once it is built.
         */
        final double lat;
        final double lng;
        final String brandId;
        final int sortType;

        <T> SearchRequest(ResponseHolder<T> holder, double lat, double lng, String brandId, int sortType) {
            // The holder receives the parsed outcome or the failure; ApiType.POST makes the
            // request send the parameters below as a POST.
            super(holder, ApiType.POST);
            this.lat = lat;
            this.lng = lng;
            this.brandId = brandId;
            this.sortType = sortType;
        }

        @Override
        public void buildParams(Object... args) {
            // range, pageNo and pageSize are constant, so every search asks for the first page of
            // at most 10 stations.
            addParam("lat", lat);
            addParam("lng", lng);
            addParam("brandId", brandId);
            addParam("sortType", sortType);
            addParam("range", 30);
            addParam("pageNo", 1);
            addParam("pageSize", 10);
        }

        @Override
        public String getUrl() {
            // A relative path: HostResolver prefixes the base URL, which setUp has pointed at the
            // local server.
            return "/energy/guidance/api/station/search/v3";
        }
    }

    /** An app GET request (BaseRequest's shared headers) whose answer is handed on as text. */
    static class EchoRequest extends GetRequest<String> implements RawResponseMarker {
        EchoRequest(ResponseHolder<String> holder) {
            super(holder);
        }

        /**
         * No parameters, so the request carries only the shared headers that the header test
         * inspects.
         */
        @Override
        public void buildParams(Object... args) {
        }

        @Override
        public String getUrl() {
            // BackendServer has no route for this path until the header test registers one with
            // server.route.
            return "/core-test/headers";
        }
    }

    /**
     * The server setUp starts; its baseUrl becomes the local back-end, and the header test adds a
     * route to it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        server = BackendServer.start();
        // Must happen before any execute call so that relative paths resolve to the server; the
        // first test checks this through ServerUrls.getBaseUrl.
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        // HttpManager must be initialised before any request runs; the three objects passed here
        // serve every request in this class.
        HttpManager.initWithConfig(app, NetworkConfig.builder()
                .setKeyGenerator(new ResponseParser())
                .setConverter(new HostResolver())
                .setStorage(new ErrorHandler()));
    }

    @After
    public void tearDown() {
        // EnvManager is a single shared instance, so clearing the setting keeps later tests in the
        // process from being sent to this server.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps (about 5 seconds), running main-looper tasks each
     * time. It returns without failing when time runs out, so the caller's assertions report a
     * missing answer. The last idle runs any task posted after the value was set.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stationSearchReachesTheLocalBackEndAndParsesTheNearestStationsFirst() throws Exception {
        // Confirms the redirect is in effect before anything is sent.
        assertEquals(server.baseUrl(), ServerUrls.getBaseUrl());
        AtomicReference<StationPage> page = new AtomicReference<>();
        // brandId "0" and sortType 0 are expected to give all 7 stations, store 1002 first, with
        // distances never decreasing.
        new SearchRequest(new FullListenerAdapter<StationPage>() {
            @Override
            public void onSuccess(StationPage data) {
                page.set(data);
            }
        }, 39.9087, 116.4605, "0", 0).execute();
        await(page);

        assertNotNull(page.get());
        assertEquals(7, page.get().total);
        assertEquals("1002", page.get().storeList.get(0).storeId);
        // Compares each neighbouring pair from index 1 on; equal distances pass.
        for (int i = 1; i < page.get().storeList.size(); i++) {
            assertTrue(page.get().storeList.get(i - 1).distance <= page.get().storeList.get(i).distance);
        }
    }

    @Test
    public void brandFilterAndPriceSortChangeTheAnswer() throws Exception {
        AtomicReference<StationPage> page = new AtomicReference<>();
        // brandId "1" with sortType 1: every store must carry brand "1", 3 in total, with 1004
        // first; only the leading store is checked for the sort.
        new SearchRequest(new FullListenerAdapter<StationPage>() {
            @Override
            public void onSuccess(StationPage data) {
                page.set(data);
            }
        }, 39.9087, 116.4605, "1", 1).execute();
        await(page);

        // There is no assertNotNull here, so a missing answer fails as a NullPointerException.
        assertEquals(3, page.get().total);
        for (Store s : page.get().storeList) {
            assertEquals("1", s.brandIdStr);
        }
        assertEquals("1004", page.get().storeList.get(0).storeId);
    }

    @Test
    public void anUnknownPathIsReportedAsAFailureWithItsStatus() throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        AtomicReference<Object> data = new AtomicReference<>();
        // An anonymous subclass that changes only getUrl, so the same parameters go to a path the
        // server does not know.
        new SearchRequest(new FullListenerAdapter<StationPage>() {
            @Override
            public void onSuccess(StationPage d) {
                data.set(d);
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // errorCode carries the HTTP status, which is 404 here.
                code.set(errorCode);
            }
        }, 0, 0, "0", 0) {
            @Override
            public String getUrl() {
                return "/energy/no/such/api";
            }
        }.execute();
        // The test waits on code, not data, because on this path only onFailure is expected to
        // fire.
        await(code);

        assertEquals(Integer.valueOf(404), code.get());
        // Confirms onSuccess was not also called.
        assertNull(data.get());
    }

    @Test
    public void downloadRequestSavesTheAnswerToItsFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "toggles.json");
        AtomicReference<Object> done = new AtomicReference<>();
        // An absolute URL rather than a relative path; the local back-end setting redirects its
        // host to the server. onSuccess receives the saved file's path.
        new DownloadRequest(file.getPath(), "https://as.example/toggles?ns=oil", new FullListenerAdapter<String>() {
            @Override
            public void onSuccess(String path) {
                done.set(path);
            }
        }).execute();
        await(done);

        assertEquals(file.getPath(), done.get());
        // Reads the saved file as UTF-8 and checks that it holds a key from the server's toggles
        // answer.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("oil_home_search_bar"));
    }

    @Test
    public void anAppRequestNamesTheDeviceByItsIdInTheDeviceHeader() throws Exception {
        // Run before building the request so that the app's request setup is in place when its
        // headers are made.
        AppLinkInitTask.init();
        // Echoes the request's headers as one JSON object, with one key per header name, so the
        // test can read back what was sent.
        server.route("/core-test/headers", request -> BackendServer.Response.json(new JSONObject(request.headers).toString()));
        AtomicReference<String> answer = new AtomicReference<>();
        new EchoRequest(new FullListenerAdapter<String>() {
            @Override
            public void onSuccess(String data) {
                answer.set(data);
            }
        }).execute();
        await(answer);

        // getString throws if there is no "am-did" header, which also fails the test.
        assertEquals(PackageUtils.getDeviceId(), new JSONObject(answer.get()).getString("am-did"));
    }
}
