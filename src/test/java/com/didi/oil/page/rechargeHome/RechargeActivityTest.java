/*
 * Drives RechargeActivity end to end against a local backend. setUp signs a user in, configures
 * HTTP and places the user at a fixed Beijing position. openFromHome then opens the screen through
 * ChargeHelper's route and waits until the expected number of station markers is on the map. Each
 * test works on the markers, broadcasts and bottom-bar tabs that this leaves in place. The
 * activity runs its network work off the main thread, so checks poll through await, which
 * alternates looper idles with short sleeps. tearDown destroys the activity and clears the sign-in
 * and the backend.
 */
package com.didi.oil.page.rechargeHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.oil.charge.ChargeHelper;
import app.core2.AppContextHolder;
import app.http.HttpManager;
import app.http.NetworkConfig;
import app.launcher.task.AppLinkInitTask;
import app.login.store.LoginStore;
import app.map.overlay.MapOverlay2;
import app.network.ErrorHandler;
import app.network.HostResolver;
import app.network.ResponseParser;
import app.ui.util.EnvManager;
import app.ui.util.UIUtils;
import backend.BackendServer;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;
import shared.platform.app.thanos.config.DetailPanelEvent;

/**
 * The charging map: the home's charging route opens it, and it shows the charging stations around the user as markers;
 * a tapped station opens its detail panel; a place chosen in the search shows the stations around that place.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Null until openFromHome runs; tearDown uses that null to skip destroying an activity that
     * was never built.
     */
    private ActivityController<RechargeActivity> controller;
    /**
     * The screen under test, taken from controller once setup() has run its create, start and
     * resume.
     */
    private RechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every singleton set up below is bound to this application, so later calls see the same
        // context.
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        UIUtils.init(app);
        OneLoginFacade.storeApi = new LoginStoreApiImpl();
        OneLoginFacade.storeApi.saveLoginInfo("13800000000", "charge-test-ticket", 1001L, 1);
        AppLinkInitTask.init();
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // HTTP has to be configured after the local backend is set, so its requests reach the test
        // server.
        HttpManager.initWithConfig(app, NetworkConfig.builder()
                .setKeyGenerator(new ResponseParser())
                .setConverter(new HostResolver())
                .setStorage(new ErrorHandler()));
        // the user stands at Guomao, Beijing (city 1), location allowed
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Creates the location SDK instance with this test's application before LocationManager is
        // given its context.
        DIDILocationManager.getInstance(app);
        LocationManager location = LocationManager.getInstance();
        location.setContext(app);
        // The city goes in before the coordinates, so the position set afterwards is the one that
        // stays.
        CityBean city = new CityBean();
        city.setCityId("1");
        location.setCityBean(city);
        location.setLatitude(39.9087);
        location.setLongitude(116.4605);
    }

    @After
    public void tearDown() {
        // A test that fails before openFromHome leaves controller null, so there is nothing to
        // tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        LoginStore.getInstance().clearLoginState();
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls up to 500 times, each time running the main looper and sleeping 10 ms (about 5 s).
     * After that it runs the looper once more so that work posted by the last answer also lands,
     * then fails with "no answer" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", done.getAsBoolean());
    }

    private List<MapOverlay2> stationMarkers() {
        // Station markers sit in their own element group under OTHER_MARKER_TAG, apart from the
        // user's marker.
        List<MapOverlay2> markers = Map.ElementGroups.getElements(activity.map.elementGroups, RechargeActivity.OTHER_MARKER_TAG);
        // The group is absent until the first stations are drawn, so null becomes an empty list
        // and size checks in await can run from the start.
        return markers == null ? java.util.Collections.<MapOverlay2>emptyList() : markers;
    }

    /** Opens the charging map as the home does, by its route, and waits for its stations. */
    private void openFromHome(int stations) throws InterruptedException {
        // A plain launched Activity calls the route, so only ChargeHelper.openCharge decides where
        // it leads.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeHelper.openCharge(home);
        Intent route = shadowOf(home).getNextStartedActivity();
        // Resolving through the package manager checks that the route's intent reaches
        // RechargeActivity through the manifest, not just that some intent was sent.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0);
        assertEquals(RechargeActivity.class.getName(), target.activityInfo.name);
        // The screen is built with the route's intent, so it receives whatever extras the home's
        // route carries.
        controller = Robolectric.buildActivity(RechargeActivity.class, route).setup();
        activity = controller.get();
        // The map is created during start-up, so it is checked for null before markers are
        // counted; the count must match exactly, not merely be reached.
        await(() -> activity.map != null && stationMarkers().size() == stations);
    }

    @Test
    public void homeRouteOpensTheMapWithTheChargingStationsAroundTheUser() throws Exception {
        // five of the six Beijing stations lie within 30 km of Guomao; Shanghai's are far away
        openFromHome(5);

        // Markers come back in list order, so index 0 is the station nearest the user.
        List<MapOverlay2> markers = stationMarkers();
        // nearest first: the station beside Guomao
        assertEquals(39.9101, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(116.4588, markers.get(0).getPosition().longitude, 1e-6);
        // the user's own marker stays apart, and the camera is on the user
        assertEquals(1, Map.ElementGroups.getElements(activity.map.elementGroups, RechargeActivity.CENTER_MARKER_TAG).size());
        LatLng center = activity.map.getCameraPosition().target;
        assertEquals(39.9087, center.latitude, 1e-6);
        assertEquals(116.4605, center.longitude, 1e-6);
        // the banner of the user's city, with its two pictures
        await(() -> activity.pictureLinks.size() == 2);
        // The banner's pictures arrive in their own request, so the test waits for two links
        // before checking that the banner is visible.
        assertEquals(View.VISIBLE, activity.binding.rlBanner.getVisibility());
        assertEquals("https://cdn.fuel-app.example/epower/night.png", activity.pictureLinks.get(0));
    }

    @Test
    public void tappedStationShowsItsDetailAndClosingTheDetailRestoresTheMarker() throws Exception {
        openFromHome(5);
        // the detail page tells its height first
        Intent rect = new Intent("ThanosViewsRectInfoEvent");
        rect.putExtra("event_data", "{\"data_detail\":{\"stationContainer\":{\"size\":{\"height\":240}}}}");
        // sendBroadcastSync delivers to the receiver before returning, so detailHeight can be
        // checked with no wait.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(rect);
        assertEquals(Integer.valueOf(240), activity.detailHeight);

        // Index 1 is used rather than the nearest station, so a tap on any marker is shown to
        // work.
        MapOverlay2 marker = stationMarkers().get(1);
        // The original icon object is kept so the test can check later that the very same object
        // comes back.
        Object stationIcon = marker.getIcon();
        assertTrue(marker.performClick());
        assertSame(marker, activity.selectedMarker);
        // Selecting the marker swaps in a different icon object; the identity check catches a
        // marker left unchanged.
        assertNotSame(stationIcon, marker.getIcon());
        assertTrue(marker.isInfoWindowShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_container).getVisibility());

        // The assertions follow the post directly, with no looper idle between them.
        EventBus.getDefault().post(new DetailPanelEvent(false));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_detail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_container).getVisibility());
        assertSame(stationIcon, marker.getIcon());
        assertFalse(marker.isInfoWindowShown());
    }

    @Test
    public void stationTappedBeforeTheDetailHeightIsKnownShowsItsDetailAndATapElsewhereRestoresItsIcon() throws Exception {
        openFromHome(5);
        MapOverlay2 first = stationMarkers().get(0);
        MapOverlay2 second = stationMarkers().get(1);
        Object firstIcon = first.getIcon();
        // the detail page has not told its height yet
        assertTrue(first.performClick());
        // detailHeight is still null at this point, so the detail panel opens without a known
        // height.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail).getVisibility());

        // tapped once more, then another station: the first gets its own icon back
        assertTrue(first.performClick());
        // After a second tap on the first marker, a tap on another station must still give the
        // first one its own icon object back.
        assertTrue(second.performClick());
        assertSame(firstIcon, first.getIcon());
    }

    @Test
    public void placeChosenInTheSearchShowsTheStationsAroundIt() throws Exception {
        openFromHome(5);
        // The search page delivers the chosen place on the poi-search action, with the place under
        // data_detail.
        Intent chosen = new Intent("poi-search");
        // the page sends the place as a one-item JSON list
        chosen.putExtra("data_detail", "[{\"name\":\"People's Square\",\"lat\":31.2304,\"lng\":121.4737}]");
        // Sent synchronously, so the new search starts before await begins polling.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(chosen);

        await(() -> stationMarkers().size() == 2);
        // The chosen place's name replaces the text in the title's search field.
        assertEquals("People's Square", activity.binding.titleBinding.searchTv.getText().toString());
        assertEquals(31.2304, stationMarkers().get(0).getPosition().latitude, 1e-6);
        LatLng center = activity.map.getCameraPosition().target;
        // The camera moves to the chosen place, 31.2304, not to the user's Beijing position.
        assertEquals(31.2304, center.latitude, 1e-6);

        // the locate button goes back to the stations around the user
        activity.binding.locationIv.performClick();
        // Back at the user, the five Beijing stations return with the nearest (39.9101) first
        // again.
        await(() -> stationMarkers().size() == 5);
        assertEquals(39.9101, stationMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void memberTabTakesTheMapsPlaceAndTheFirstTabBringsItBack() throws Exception {
        // the page engine as the start-up task starts it (the member page has its title bar)
        com.didi.thanos.cf.CFThanosManager.init(new thanos.bridge.ThanosContextImpl());
        // The page engine must be set up before the screen opens, since the member tab builds its
        // page with it.
        openFromHome(5);
        // item1 is the member tab; choosing it hides the map page, shows the member page and
        // creates vipFragment.
        activity.binding.bottomBar.binding.item1.performClick();
        assertEquals(View.GONE, activity.binding.mainPage.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.vipPage.getVisibility());
        assertTrue(activity.vipFragment != null);

        // item0 is the first tab, which swaps the two pages back.
        activity.binding.bottomBar.binding.item0.performClick();
        assertEquals(View.VISIBLE, activity.binding.mainPage.getVisibility());
        assertEquals(View.GONE, activity.binding.vipPage.getVisibility());
    }
}
