/*
 * Drives MapAndListActivity against a local backend with a signed-in user placed at a fixed
 * Beijing position, built fresh in setUp for each test. choose types a place, waits for
 * suggestions, taps the first one's near button and waits for stations. Markers appear only once
 * the list rows are laid out with row() and their prices arrive, so tests lay out the list before
 * waiting on storeMarkerMap. The screen does its network work off the main thread, so checks poll
 * through await. tearDown destroys the activity and clears the sign-in and the backend.
 */
package com.didi.oil.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.common.map.model.LatLng;
import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.model.HomeBeanV3;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;

import org.junit.After;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.http.HttpManager;
import app.http.NetworkConfig;
import app.launcher.task.AppLinkInitTask;
import app.map.overlay.MapOverlay2;
import app.network.ErrorHandler;
import app.network.HostResolver;
import app.network.ResponseParser;
import app.storage.BizLineWriter;
import app.ui.util.EnvManager;
import app.ui.util.UIUtils;
import backend.BackendServer;
import com.didi.unifylogin.base.net.LoginEnvironment;
import login.api.LoginConfigApi;
import login.api.LoginEntry;
import login.api.LoginParams;
import login.api.LoginStateListener;
import login.api.LoginStoreApiImpl;
import login.api.LoginViewApi;
import app.login.store.LoginStore;
import login.api.OneLoginFacade;
import oil.config.OilConfig;

/**
 * The station map and list: a user in Beijing types a place, gets the places and the stations near the first one,
 * picks a place and sees the stations around it in the list and as price markers on the map, then filters them.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndListActivityTest {

    /**
     * Built in setUp, so each test gets a new, resumed screen; tearDown destroys it.
     */
    private ActivityController<MapAndListActivity> controller;
    /**
     * The screen under test; tests read its bindings, adapters and lists directly.
     */
    private MapAndListActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        UIUtils.init(app);
        // A new store for each test, so a sign-in from another test does not carry over.
        OneLoginFacade.storeApi = new LoginStoreApiImpl();
        // a signed-in user (logged out, the list asks for the login page, which the login part brings)
        OneLoginFacade.storeApi.saveLoginInfo("13800000000", "map-test-ticket", 1001L, 1);
        AppLinkInitTask.init();
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        HttpManager.initWithConfig(app, NetworkConfig.builder()
                .setKeyGenerator(new ResponseParser())
                .setConverter(new HostResolver())
                .setStorage(new ErrorHandler()));
        // the user stands at Guomao, Beijing (city 1), location allowed
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the location SDK keeps its engine for the application it was made with: a new one for this test's application
        DIDILocationManager.getInstance(app);
        // The screen takes the user's city and position from this singleton.
        LocationManager location = LocationManager.getInstance();
        location.setContext(app);
        // setting the city sets the position too: the city first
        CityBean city = new CityBean();
        city.setCityId("1");
        location.setCityBean(city);
        location.setLatitude(39.9087);
        location.setLongitude(116.4605);
        // setup() runs create, start and resume, so the search page is already showing when a test
        // begins.
        controller = Robolectric.buildActivity(MapAndListActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Destroying the screen stops the work it started from reaching the next test.
        controller.pause().stop().destroy();
        LoginStore.getInstance().clearLoginState();
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls up to 500 times, running the main looper and sleeping 10 ms each time (about 5 s). It
     * then runs the looper once more so that work posted by the final answer lands, and fails with
     * "no answer" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // A list that was never attached to a window has no size, so it is measured at an exact
        // 1080 px width and up to 4000 px of height to create its view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The position has to be one of the rows laid out within the 4000 px.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void type(String text) throws InterruptedException {
        // Sets the whole text at once; callers then wait for the search results that the change
        // starts.
        activity.binding.etSearch.setText(text);
    }

    @Test
    public void typedPlaceShowsPlacesAndUpToThreeStationsNearTheFirst() throws Exception {
        // The search page is the first thing shown when the screen opens.
        assertEquals(View.VISIBLE, activity.binding.llSearchView.getVisibility());
        type("guomao");
        // The station block is shown only when stations were found near the first place, so it
        // marks the end of the search.
        await(() -> activity.binding.rvStationLayout.getVisibility() == View.VISIBLE);

        assertEquals(2, activity.binding.rvSuggestList.getAdapter().getItemCount());
        // The header names the typed text, not the matched place.
        assertEquals("guomao 附近的油站", activity.binding.tvStationName.getText().toString());
        // seven Beijing stations lie within reach of Guomao Mall; the page shows the nearest three
        assertEquals(3, activity.searchStationAdapter.getItemCount());
        // The three shown are the nearest, so PetroChina Guomao comes first.
        assertEquals("PetroChina Guomao", activity.searchStationAdapter.getData().get(0).getName());
    }

    @Test
    public void placeInAnotherCityFindsNothing() throws Exception {
        type("shanghai railway");
        // No rows come back for a place in another city, so the test waits for the adapter to
        // exist rather than for rows.
        await(() -> activity.suggestAdapter != null);

        assertEquals(0, activity.suggestAdapter.getItemCount());
        assertEquals(View.GONE, activity.binding.rvStationLayout.getVisibility());
    }

    @Test
    public void chosenPlaceShowsItsStationsInTheListAndAsMarkers() throws Exception {
        choose("sanlitun");

        assertEquals(View.GONE, activity.binding.llSearchView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rlMapList.getVisibility());
        assertEquals("Sanlitun Village", activity.binding.ilTitle.tvSearchHint.getText().toString());
        // nearest first: the station at the place itself
        assertEquals("1003", activity.storeList.get(0).getStoreId());
        // The list adapter holds exactly the stations in storeList, no more and no fewer.
        assertEquals(activity.storeList.size(), activity.homeUiAdapter.getData().size());
        // once the rows have their prices, each station is a marker at its position, and the camera is on the place
        row(activity.binding.rvList, 0);
        // Markers are made once every row has its price, so their count reaches the size of
        // storeList only after the layout above.
        await(() -> activity.storeMarkerMap.size() == activity.storeList.size());
        MapOverlay2 marker = activity.storeMarkerMap.get("1003");
        assertEquals(39.9365, marker.getPosition().latitude, 1e-6);
        assertEquals(116.4551, marker.getPosition().longitude, 1e-6);
        LatLng center = activity.mapInstance.getCameraPosition().target;
        // 39.9368 is the place, not station 1003 at 39.9365, so the camera centres on the chosen
        // place.
        assertEquals(39.9368, center.latitude, 1e-6);

        // the search bar in the title goes back to the search page, with the place in the history
        activity.binding.ilTitle.llSearch.performClick();
        // Going back from the title shows the search page again with its history block.
        assertEquals(View.VISIBLE, activity.binding.llSearchView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rvHistoryLayout.getVisibility());
        assertEquals("Sanlitun Village", activity.history.get(0).getDisplayname());
    }

    @Test
    public void tappedMarkerSwitchesToTheMapWithItsCardAndTheListButtonSwitchesBack() throws Exception {
        choose("sanlitun");
        row(activity.binding.rvList, 0);
        await(() -> activity.storeMarkerMap.size() == activity.storeList.size());

        // Station 1004 is not the nearest one, so selection has to move away from index 0.
        MapOverlay2 marker = activity.storeMarkerMap.get("1004");
        assertTrue(marker.performClick());
        // A marker tap hides the bottom sheet and shows the card strip and the location overlay in
        // its place.
        assertEquals(View.GONE, activity.binding.bottomSheet.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rvClickSlideList.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.includeLoocationIco1n.getRoot().getVisibility());
        // selectedPosition points at the card for the tapped station.
        assertEquals("1004", activity.storeList.get(activity.selectedPosition).getStoreId());
        // the tapped marker shows the selected bubble, the others keep theirs
        assertTrue(marker.getIcon() != activity.markerIcon);

        // The overlay's list button reverses the switch: the sheet comes back and the cards hide.
        activity.binding.includeLoocationIco1n.actionList.performClick();
        assertEquals(View.VISIBLE, activity.binding.bottomSheet.getVisibility());
        assertEquals(View.GONE, activity.binding.rvClickSlideList.getVisibility());
    }

    @Test
    public void swipeOnTheCardsAfterASecondSearchStepsOneCard() throws Exception {
        choose("sanlitun");
        activity.binding.ilTitle.llSearch.performClick();
        // The second search runs while the first one's markers and cards are already in place.
        choose("sanlitun");
        // The loading dialog closes when the second search ends, so the markers are counted only
        // after that.
        await(() -> !activity.loadingDialog.isShowing());
        row(activity.binding.rvList, 0);
        await(() -> activity.storeMarkerMap.size() == activity.storeList.size());

        swipeFromTheFirstCard();
        // Exactly 1: a single swipe must move the selection by one card.
        assertEquals(1, activity.selectedPosition);
    }

    @Test
    public void aStationWithoutALocationLeavesTheOthersTheirMarkers() throws Exception {
        markStationsWithout(0);

        // Only the station without a location loses its marker; the others keep theirs.
        assertEquals(activity.storeList.size() - 1, activity.storeMarkerMap.size());
        assertNotNull(activity.storeMarkerMap.get(activity.storeList.get(1).getStoreId()));
    }

    @Test
    public void swipeOntoACardWithoutAMarkerSelectsIt() throws Exception {
        // the second station comes without a location, so the map has no marker for it
        markStationsWithout(1);
        // Confirms the precondition: the swiped-to card has no marker.
        assertTrue(activity.storeMarkerMap.get(activity.storeList.get(1).getStoreId()) == null);

        swipeFromTheFirstCard();
        // The selection still moves onto the card even though it has no marker to highlight.
        assertEquals(1, activity.selectedPosition);
    }

    @Test
    public void loggedOutUserSeesTheStationsWithoutTheirPriceAndIsAskedToLogIn() throws Exception {
        // Clears the sign-in saved in setUp, so the screen runs as a logged-out user.
        LoginStore.getInstance().clearLoginState();
        // the login facade as the start-up initialises it
        LoginParams params = new LoginParams(120560);
        params.loginInfo = () -> LoginEnvironment.RELEASE;
        // Sets up the login facade as start-up does, so the screen can open the login page.
        OneLoginFacade.init(RuntimeEnvironment.getApplication(), params, OneLoginFacade.createService(LoginEntry.class),
                OneLoginFacade.storeApi, OneLoginFacade.createService(LoginViewApi.class),
                OneLoginFacade.createService(LoginConfigApi.class), OneLoginFacade.createService(LoginStateListener.class));
        OneLoginFacade.tryInit(RuntimeEnvironment.getApplication(), params);
        choose("sanlitun");

        // The login page is started on the application, so it is read from the application's queue
        // of started activities.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("com.didi.unifylogin.entrance.OneLoginActivity", login.getComponent().getClassName());
        for (HomeBeanV3.StoreListDTO store : activity.storeList) {
            // Every station comes back with type 3, the type the test name links to stations shown
            // without a price.
            assertEquals(3, store.getType());
        }
    }

    @Test
    public void locateButtonCentresTheMapOnTheDevicePosition() throws Exception {
        android.location.LocationManager system = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Location and the GPS provider are enabled first, so the request made by the button can
        // receive a fix.
        shadowOf(system).setLocationEnabled(true);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        choose("sanlitun");
        // The button asks for a location fix, which is fed in below.
        activity.binding.actionLoc.performClick();
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9409);
        fix.setLongitude(116.4340);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(system).simulateLocation(fix);
        // Exact equality holds because the screen stores the same double the fix was given.
        await(() -> activity.latitude == 39.9409);

        assertEquals(116.4340, activity.longitude, 1e-9);
        LatLng center = activity.mapInstance.getCameraPosition().target;
        assertEquals(39.9409, center.latitude, 1e-6);
        assertEquals(116.4340, center.longitude, 1e-6);
    }

    @Test
    public void distanceFilterKeepsOnlyTheStationsWithinIt() throws Exception {
        choose("sanlitun");
        // The count before filtering, so the wait can tell that the filter has taken effect.
        int all = activity.storeList.size();

        // The oil-number bar opens the filter popup and stores it in searchFilterPopup.
        activity.binding.ilTitle.llOilnum.performClick();
        SearchFilterPopup popup = activity.searchFilterPopup;
        assertNotNull(popup);
        popup.postFilterEvent(5020, "0");   // "5km内", as its distance grid posts it
        popup.finishButton.performClick();
        // The test waits both for fewer stations and for the dialog to close, so the new list is
        // complete before it is checked.
        await(() -> activity.storeList.size() < all && !activity.loadingDialog.isShowing());

        // The title shows the chosen distance label.
        assertEquals("5km内", activity.binding.ilTitle.tvDistance.getText().toString());
        assertFalse(activity.storeList.isEmpty());
        for (HomeBeanV3.StoreListDTO store : activity.storeList) {
            // 5000 is the 5 km limit in the unit getDistance uses; the list must be non-empty
            // (checked above) for this loop to prove anything.
            assertTrue(store.getDistance() <= 5000);
        }
    }

    @Test
    public void afterAStartTheScreenSearchesTheGradeChosenLastNotTheBusinessLine() throws Exception {
        // as a start leaves them: the business line the tabs show, and the grade the home chose in the Weex storage
        new BizLineWriter("159").call();
        // With the flag cleared, initialize sets the Weex engine up again, so its storage adapter
        // is available.
        WXEnvironment.JsFrameworkInit = false;
        WXSDKEngine.initialize(RuntimeEnvironment.getApplication(), null);
        // The grade the home last chose is stored under OilConfig.lastSelectedSpu, and the screen
        // is expected to use it.
        WXSDKEngine.getIWXStorageAdapter().setItem(OilConfig.lastSelectedSpu, "4879454965524071455", null);
        try {
            // A pause and resume makes the screen read the stored grade and business line again.
            controller.pause().resume();
            await(() -> "4879454965524071455".equals(activity.skuId));
            choose("sanlitun");

            // the stations near Sanlitun that sell that grade
            List<String> ids = new ArrayList<>();
            for (HomeBeanV3.StoreListDTO store : activity.storeList) {
                ids.add(store.getStoreId());
            }
            // Only these three stations sell the grade, in this order, nearest first.
            assertEquals(Arrays.asList("1003", "1004", "1001"), ids);
        } finally {
            // Clears the stored grade even if the test fails, so later tests do not search that
            // grade.
            WXSDKEngine.getIWXStorageAdapter().setItem(OilConfig.lastSelectedSpu, "", null);
        }
    }

    /** Searches, marks the stations, then draws them again with the one at index without a location. */
    private void markStationsWithout(int index) throws Exception {
        // Markers are drawn once first, so the redraw below starts from a complete set.
        choose("sanlitun");
        row(activity.binding.rvList, 0);
        await(() -> activity.storeMarkerMap.size() == activity.storeList.size());
        // The location is removed after the first drawing, so only the redraw is affected.
        activity.storeList.get(index).setLocation(null);
        // Calling the adapter's listener directly redraws the markers without another search.
        activity.homeUiAdapter.listener.onAllPricesReady(activity.storeList);
    }

    /** A swipe to the left on the card strip from its first card: it scrolls forward, then settles. */
    private void swipeFromTheFirstCard() {
        // Starts from card 0, so the check after the swipe measures a single step.
        activity.selectedPosition = 0;
        RecyclerView cards = activity.binding.rvClickSlideList;
        // Lays out the strip so its cards exist before it is scrolled.
        row(cards, 0);
        // A 200 px scroll to the left moves the strip forward off the first card.
        cards.scrollBy(200, 0);
        // A 1 px smooth scroll puts the strip into a settling state, which stopScroll then ends.
        cards.smoothScrollBy(1, 0);
        // Stopping the scroll returns the strip to idle inside this call, so callers read
        // selectedPosition right after with no wait.
        cards.stopScroll();
    }

    private void choose(String text) throws Exception {
        type(text);
        // Waits until suggestions are present, since the first row has to exist before it can be
        // tapped.
        await(() -> activity.suggestAdapter != null && activity.suggestAdapter.getItemCount() > 0);
        // The near button on the first suggestion chooses that place and starts the station
        // search.
        row(activity.binding.rvSuggestList, 0).findViewById(R.id.iv_near).performClick();
        // Returns only once stations have arrived and the list adapter exists, so callers can read
        // storeList at once.
        await(() -> activity.homeUiAdapter != null && !activity.storeList.isEmpty());
    }
}
