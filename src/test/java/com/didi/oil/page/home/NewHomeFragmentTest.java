/*
 * Runs the fuel home inside MainActivity under Robolectric against a local back end. setUp repeats
 * the start-up steps (context, back end, login store, app links, analytics, location task), grants
 * location permissions and enables GPS. openHome builds MainActivity, waits for the home tab's
 * fragment and feeds a GPS fix at the fixed point. It then waits until storeList fills and lays
 * out the window. signIn registers a ticket for a uid, and the uid chosen decides which header
 * card a test expects. find, layout, idle and waitFor search the view tree and drive the main
 * looper, and tearDown destroys the activity.
 */
package com.didi.oil.page.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.didi.oil.location.LocationTask;
import com.didi.oil.R;
import com.didi.oil.model.HomeBeanV3;
import com.didi.oil.page.order.OrderTabsFragment;
import com.didi.oil.page.rechargeHome.RechargeActivity;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.launcher.task.AnalyticsInitTask;
import app.launcher.task.AppLinkInitTask;
import app.network.request.FullListenerAdapter;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.LoginEndpoints;
import e.g.h0.api.AppLoginNotifyRequest;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fuel home in its host: MainActivity opens on the home tab, the user's position comes in, and
 * the home asks the back-end stand-in for the stations near it and lists them; the filter popup's brand choice
 * changes the search; the header card depends on the user's sign-in reward; the Charging tile opens the charging map;
 * the Orders tab shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /** Guomao, Beijing: stations.json has seven stations within 30 km. */
    private static final double LAT = 39.9087;
    private static final double LNG = 116.4605;

    /**
     * Set by openHome and by the back-button test, so that tearDown can pause, stop and destroy
     * whichever activity was built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // storeApi is static, so it is set only when empty, and the signIn helper casts it to
        // LoginStoreApiImpl.
        if (OneLoginFacade.storeApi == null) {
            OneLoginFacade.storeApi = new LoginStoreApiImpl();
        }
        AppLinkInitTask.init();
        // The analytics task's work runs directly, as it would at start-up.
        new AnalyticsInitTask().doWork();
        // The city provider is installed before any position arrives.
        LocationTask.init();
        // the location SDK keeps its engine for the application it was made with: a new one for this test's application
        DIDILocationManager.getInstance(app);
        // Both permissions are granted, so the home asks for a position; the back-button test
        // revokes them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow system location manager reports GPS as enabled, and openHome later delivers
        // its fix through the same manager.
        shadowOf(system()).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity through the rest of its lifecycle, so each test's screen is torn
            // down before the next one starts.
            controller.pause().stop().destroy();
        }
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void mainActivityOpensOnTheHomeTabWhichListsTheStationsNearTheUser() {
        // uid 290002 is the user without the sign-in reward, as the header tests below show.
        signIn(290002L);
        NewHomeFragment home = openHome();

        assertTrue(home.binding.layoutHomeList.getRoot().getVisibility() == View.VISIBLE);
        // nearest first, within the default 30 km
        List<String> names = storeNames(home);
        // All seven stations near the fixed point are listed.
        assertEquals(7, names.size());
        assertEquals("PetroChina Guomao", names.get(0));
        // The sort label shows its default choice.
        assertEquals("最近", home.binding.layoutHomeList.layoutFilter.tvSort.getText().toString());
    }

    @Test
    public void aSignedOutUserSeesTheStationsWithoutBeingSentToLogin() {
        // login set up, as the start sets it up
        OneLoginFacade.initialized = true;
        // The finally block resets the static flag, so later tests see login as not set up.
        try {
            NewHomeFragment home = openHome();
            assertEquals(7, storeNames(home).size());
            // Drains every intent the app started; none may target a class whose name ends in
            // OneLoginActivity.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertFalse(next.toString(), next.getComponent() != null
                        && next.getComponent().getClassName().endsWith("OneLoginActivity"));
            }
        } finally {
            OneLoginFacade.initialized = false;
        }
    }

    @Test
    public void aBrandChosenInTheFilterPopupNarrowsTheSearchToThatBrand() {
        signIn(290002L);
        NewHomeFragment home = openHome();
        home.binding.layoutHomeList.layoutFilter.filterButton.performClick();
        idle();
        // The popup's root is kept in the fragment's filterPopup field; it is laid out by hand so
        // its brand list binds rows for find to search.
        View popup = home.filterPopup;
        layout(popup);
        // find returns the TextView showing the brand's name, and clicking it selects that brand
        // before finish_bt applies the choice.
        find(popup.findViewById(R.id.filter_brands_list_rv), "Shell").performClick();
        popup.findViewById(R.id.finish_bt).performClick();
        // Waits until fewer than the seven unfiltered stations remain, which shows that the
        // narrowed search has answered.
        waitFor(() -> storeNames(home).size() < 7);

        // Shell Sanlitun is the only Shell station in reach; Shell Jing'an is in Shanghai
        assertEquals(List.of("Shell Sanlitun"), storeNames(home));
    }

    @Test
    public void aUserWithTheSignInRewardGetsItsCardInTheHeader() {
        // uid 290001 is the user with the sign-in reward.
        signIn(290001L);
        NewHomeFragment home = openHome();
        waitFor(() -> home.binding.ilPushMoney.getRoot().getVisibility() == View.VISIBLE);
        // The card shows a reward amount of 5, and the journey card stays hidden.
        assertEquals("5", home.binding.ilPushMoney.tvMoney.getText().toString());
        assertFalse(home.binding.ilJourney.getRoot().getVisibility() == View.VISIBLE);
    }

    @Test
    public void aUserWithoutTheSignInRewardGetsTheJourneyCardInstead() {
        signIn(290002L);
        NewHomeFragment home = openHome();
        waitFor(() -> home.binding.ilJourney.getRoot().getVisibility() == View.VISIBLE);
        assertFalse(home.binding.ilPushMoney.getRoot().getVisibility() == View.VISIBLE);
        // The journey adapter holds one item for this user.
        assertEquals(1, home.journeyAdapter.getItemCount());
    }

    @Test
    public void theChargingTileOpensTheChargingMap() {
        signIn(290002L);
        NewHomeFragment home = openHome();
        // this user's journey card takes the default header's place, category row and all: the tile is in the card's row
        // (the positions may come before or after the card)
        waitFor(() -> home.binding.ilJourney.getRoot().getVisibility() == View.VISIBLE
                && find(home.binding.rvActivityCategory, "Charging") != null);
        View tile = find(home.binding.rvActivityCategory, "Charging");
        // Climbs from the text view to the row's direct child, so the click goes to the tile
        // itself.
        while (tile.getParent() != home.binding.rvActivityCategory) {
            tile = (View) tile.getParent();
        }
        tile.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        // The started intent is resolved through the package manager, so the check names the
        // activity it opens even for an implicit intent.
        assertEquals(RechargeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void theOrdersTabShowsTheOrderListPage() {
        // The Orders tab's fragment is hosted alone in a plain FragmentActivity rather than in
        // MainActivity.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        OrderTabsFragment tab = (OrderTabsFragment) OrderTabsFragment.createInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits until the page view has an instance and that instance has a template loaded.
        waitFor(() -> tab.getThanosFragment().getThanosView().getWeexInstance() != null
                && tab.getThanosFragment().getThanosView().getWeexInstance().getTemplate() != null);
        assertTrue(tab.getThanosFragment().getThanosView().getWeexInstance().getTemplate().contains("@weex-component/order-list"));
    }

    @Test
    public void aSignInTellsTheBackEndTheUsersIdAsUid() throws Exception {
        AtomicReference<String> notice = new AtomicReference<>();
        // Routes the notify path on the server to a handler that keeps the request body and
        // answers errno 0.
        BackendServer.start().route("/automarket/energy/api/distribution/appLogin/notify", request -> {
            notice.set(request.bodyText());
            return BackendServer.Response.json("{\"errno\":0}");
        });
        // The sign-in comes before the request, so the request carries this user's login.
        signIn(290001L);
        // what the home's login receiver sends (its other steps need the push client)
        new AppLoginNotifyRequest(new FullListenerAdapter<Void>() {
            @Override
            public void onSuccess(Void v) {
            }
        }).execute();
        waitFor(() -> notice.get() != null);
        // The uid must appear in the body as a JSON string, not as a number.
        assertTrue(notice.get(), notice.get().contains("\"uid\":\"290001\""));
    }

    @Test
    public void backOnceOnlyWarnsAndBackTwiceClosesTheApp() {
        // no location permission: the screen asks for no position
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Built without openHome, so no position is fed and no station search is awaited.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press shows the quit warning as a toast and leaves the activity open.
        assertEquals(activity.getString(R.string.ask_quit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private NewHomeFragment openHome() {
        // setup() takes the activity to resumed, and idle then runs the work it posted, such as
        // adding the tab fragments.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        // The home fragment is looked up by the home tab's title string, used as its tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.tab_home)) != null);
        NewHomeFragment home = (NewHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.tab_home));
        // the position the location request waits for
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        // Wall time and elapsed realtime are both set to now, so the fix is current when it
        // arrives.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(system()).simulateLocation(fix);
        // storeList fills only after the home has received the fix and the station search has
        // answered.
        waitFor(() -> !home.storeList.isEmpty());
        // The whole window is laid out, so the lists bind their rows for find.
        layout(activity.getWindow().getDecorView());
        return home;
    }

    private static void signIn(long uid) {
        String ticket = "ticket-" + uid;
        // The back end's ticket table maps this ticket to the uid, and saveLoginInfo stores the
        // same ticket and uid as the logged-in user.
        LoginEndpoints.TICKETS.put(ticket, uid);
        ((LoginStoreApiImpl) OneLoginFacade.storeApi).saveLoginInfo("13800138000", ticket, uid, 1);
    }

    private static List<String> storeNames(NewHomeFragment home) {
        List<String> names = new ArrayList<>();
        for (HomeBeanV3.StoreListDTO s : home.storeList) {
            names.add(s.getName());
        }
        return names;
    }

    private static android.location.LocationManager system() {
        return (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Lays the view out at exactly 1080 by 4000 pixels, then idles so that work posted during
     * layout runs.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        idle();
    }

    /** The text view under root that shows the text. */
    private static View find(View root, String text) {
        // Depth-first search with children in order; it returns the first TextView whose text
        // matches exactly, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of 10 ms, about 5 s; unlike the navigation test's helper, it then
        // asserts, so a timeout fails with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
