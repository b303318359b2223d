/*
 * Exercises the POI client, obtained from its factory, against a local back end. The back end's
 * base URL is set in EnvManager before each test and cleared after. answer makes each asynchronous
 * call blocking: it installs a ResultCallback that stores either the result or the IOException in
 * one reference, then polls until that reference is set. waitFor drives the main looper between
 * polls, so responses posted to it are delivered. The tests cover search ranking and city
 * filtering, recommendation by location, and GeoAddressManager's reverse lookup, its stored result
 * and its distance rule.
 */
package e.poi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Looper;

import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.geo.GeoAddressManager;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.core2.AppContextHolder;
import app.poi.base.data.ResultCallback;
import app.ui.util.EnvManager;
import backend.BackendServer;
import ext.poi.api.PoiBaseApiFactory;

/**
 * The POI client as the app reaches it (PoiBaseApiFactory -> PoiBaseApiImpl -> PoiApi over the RPC library) against
 * the POI service stand-in: text search, recommendation, and the location SDK's GeoAddressManager naming the city of
 * a fix and keeping it.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiBaseApiTest {

    private Application app;
    private PoiBaseApi api;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The context holder and the local back end are set up before the API is created, so the
        // API is built against that back end.
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        api = PoiBaseApiFactory.createPoiBaseApi(app);
    }

    @After
    public void tearDown() {
        // Clearing the override keeps the EnvManager singleton from pointing later tests at this
        // server.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Builds a base info that carries only coordinates; the tests use it as the user's current
     * address.
     */
    private static RpcPoiBaseInfo at(double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.lat = lat;
        info.lng = lng;
        return info;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of about 10 ms, roughly 5 s. On timeout it returns
        // quietly, and the caller's own assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T> T answer(Consumer<ResultCallback<T>> call) throws InterruptedException {
        // The reference is typed Object rather than T so that a failure can be stored as the
        // IOException and told apart from a result.
        final AtomicReference<Object> out = new AtomicReference<>();
        call.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out.set(t);
            }

            @Override
            public void onFail(IOException e) {
                out.set(e);
            }
        });
        waitFor(() -> out.get() != null);
        // The message carries whatever was stored. A success delivered as null also fails here,
        // because it leaves the reference empty until waitFor times out.
        assertTrue("answer: " + out.get(), out.get() != null && !(out.get() instanceof IOException));
        // The unchecked cast holds because anything that is not an IOException can only have come
        // from onSuccess.
        @SuppressWarnings("unchecked") T t = (T) out.get();
        return t;
    }

    @Test
    public void textSearchFindsThePlacesOfTheQueryNearestTheUserFirst() throws Exception {
        PoiSelectParam param = new PoiSelectParam();
        param.query = "chaoyang";
        param.city_id = 1;
        // The user is placed in Chaoyang; the test expects four matches, ordered with the nearest,
        // Sanlitun Village, first.
        param.currentAddress = at(39.9368, 116.4548);
        RpcRecSug found = answer(cb -> api.searchPoiByText(param, cb));
        assertEquals(0, found.errno);
        assertEquals(4, found.result.size());
        assertEquals("Sanlitun Village", found.result.get(0).base_info.displayname);
        for (RpcPoi poi : found.result) {
            assertTrue(poi.base_info.address.contains("Chaoyang"));
        }

        // The same param object is reused with the same current address. Changing only query and
        // city_id to 4 must narrow the results to one Shanghai match.
        param.query = "railway";
        param.city_id = 4;
        RpcRecSug shanghai = answer(cb -> api.searchPoiByText(param, cb));
        assertEquals(1, shanghai.result.size());
        assertEquals("Shanghai Railway Station", shanghai.result.get(0).base_info.displayname);
    }

    @Test
    public void recommendationListsThePlacesOfTheUsersCity() throws Exception {
        AddressParam param = new AddressParam();
        param.addressType = 2;
        // These coordinates are in Shanghai, and no city is set on the param, so the answer's
        // city_id of 4 has to come from the location.
        param.currentAddress = at(31.2304, 121.4737);
        RpcRecSug rec = answer(cb -> api.getRecommendation(param, cb));
        assertEquals(4, rec.city_id);
        assertEquals(2, rec.rec_poi_list.size());
        assertEquals("People's Square", rec.rec_poi_list.get(0).base_info.displayname);
    }

    @Test
    public void geoAddressManagerNamesTheCityOfAFixAndKeepsIt() throws Exception {
        // The lifecycle monitor is registered and awaited, and an activity is then created, so the
        // monitor reports FOREGROUND before the manager is built.
        AppStateMonitor.getInstance().registerLifecycle(app);
        waitFor(() -> AppStateMonitor.getInstance().registered);
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(AppStateMonitor.AppState.FOREGROUND, AppStateMonitor.getInstance().getAppState());

        // 100 m, 30 s, save to local, any provider, no city-change tracking
        int[] config = {100, 30, 1, 1, 0, 0};
        final GeoAddressManager manager = new GeoAddressManager(app, config);
        Location fix = new Location("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        // The Android Location is converted to the SDK's location type. The reverse lookup runs
        // asynchronously, which is why the test waits on getLastKnownGeoAddress.
        manager.reverseAddress(DIDILocation.loadFromSystemLoc(fix, "gps", 0));
        waitFor(() -> manager.getLastKnownGeoAddress() != null);
        ReverseGeoResult address = manager.getLastKnownGeoAddress();
        assertNotNull(address);
        assertEquals("Beijing", address.city_name);
        assertEquals("Guomao Mall", address.rego_result.get(0).base_info.displayname);

        // a new manager (the next start) reads the address that the first one stored
        ReverseGeoResult stored = new GeoAddressManager(app, config).getLastKnownGeoAddress();
        assertNotNull(stored);
        assertEquals(1, stored.city_id);
    }

    /**
     * Wraps the same Location-to-DIDILocation conversion used above, with provider "gps".
     */
    private static DIDILocation fix(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return DIDILocation.loadFromSystemLoc(l, "gps", 0);
    }

    @Test
    public void geoAddressManagerAsksAgainOnlyForAFixBeyondItsDistance() throws Exception {
        AppStateMonitor.getInstance().registerLifecycle(app);
        waitFor(() -> AppStateMonitor.getInstance().registered);
        Robolectric.buildActivity(Activity.class).setup();

        // 1000 m, no least time, not saved, any provider
        final GeoAddressManager manager = new GeoAddressManager(app, new int[]{1000, 0, 0, 1, 0, 0});
        manager.reverseAddress(fix(39.9092, 116.4597));
        waitFor(() -> manager.getLastKnownGeoAddress() != null);
        assertEquals("Guomao Mall", manager.getLastKnownGeoAddress().rego_result.get(0).base_info.displayname);

        // about 200 m away, at the bridge: not asked again
        manager.reverseAddress(fix(39.9080, 116.4616));
        // A fix inside the distance starts no request, so the wait only needs reverse lookup to be
        // idle. The address must still be the first one.
        waitFor(() -> !manager.isRunningReverse);
        assertEquals("Guomao Mall", manager.getLastKnownGeoAddress().rego_result.get(0).base_info.displayname);

        // Shanghai is far beyond 1000 m, so a new lookup runs. The wait is on city_id 4 because
        // the Beijing address already makes getLastKnownGeoAddress non-null.
        manager.reverseAddress(fix(31.2304, 121.4737));
        waitFor(() -> manager.getLastKnownGeoAddress().city_id == 4);
        assertEquals("Shanghai", manager.getLastKnownGeoAddress().city_name);
    }
}
