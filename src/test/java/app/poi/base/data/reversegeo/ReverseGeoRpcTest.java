/*
 * Checks reverse geocoding end to end. setUp registers a locally started backend with EnvManager
 * and builds the RPC proxy. reverse() sends a query, pumps the main looper until the asynchronous
 * callback answers, and returns the result. A position that lies in no city is not a failure: it
 * comes back with city id 0 and an empty place list.
 */
package app.poi.base.data.reversegeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;

/**
 * Reverse geocoding over the RPC library against the POI service stand-in: the city of a position and the places at
 * it, nearest first; a position outside every city has no city.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseGeoRpcTest {

    private ReverseGeoRpc rpc;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The local backend is registered before any call is made, and tearDown sets it back to
        // null so the override does not carry into later tests.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // as the POI client makes it, on the service's /poiservice path
        rpc = new HttpClientFactory(app).create(ReverseGeoRpc.class, "https://poi.map.example/poiservice");
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private ReverseGeoResult reverse(double lat, double lng) throws InterruptedException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from_lat", lat);
        params.put("from_lng", lng);
        params.put("caller_id", "map_default");
        // The holder is typed as Object so it can carry either outcome, a result or an
        // IOException. It stays null until one callback runs, and the polling loop below relies on
        // that.
        final AtomicReference<Object> out = new AtomicReference<>();
        rpc.reverseGeoToPoi(params, new RpcService.ResponseCallback<ReverseGeoResult>() {
            @Override
            public void onSuccess(ReverseGeoResult result) {
                out.set(result);
            }

            @Override
            public void onFailure(IOException e) {
                out.set(e);
            }
        });
        // Polls at most 500 times with a 10 ms sleep, about five seconds in all. Each round idles
        // the main looper so that callbacks posted to it are delivered.
        for (int i = 0; i < 500 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the call failed, the stored IOException fails this assertion and its text shows in
        // the message, so a transport error is reported here and never reaches the cast.
        assertTrue("answer: " + out.get(), out.get() instanceof ReverseGeoResult);
        return (ReverseGeoResult) out.get();
    }

    @Test
    public void positionComesBackWithItsCityAndTheNearestPlaceFirst() throws Exception {
        ReverseGeoResult guomao = reverse(39.9087, 116.4605);
        assertEquals(0, guomao.errno);
        assertEquals(1, guomao.city_id);
        assertEquals("Beijing", guomao.city_name);
        assertEquals("Guomao Mall", guomao.rego_result.get(0).base_info.displayname);
        assertEquals(1, guomao.rego_result.get(0).base_info.city_id);

        // A point with no city still answers errno-free, but with city_id 0 and no places.
        ReverseGeoResult sea = reverse(10.0, 150.0);
        assertEquals(0, sea.city_id);
        assertTrue(sea.rego_result.isEmpty());
    }
}
