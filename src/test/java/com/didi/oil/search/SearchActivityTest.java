/*
 * Drives the search page and the city picker under Robolectric against a local back-end, with the
 * location singleton seeded before the page is built. Every test starts from the page built in
 * setUp. openPicker clicks the page's city text, takes the intent the page started and builds the
 * picker from it, so the picker gets whatever extras the page sent. Loading runs through the
 * back-end and off the main thread, so any check on loaded data goes through await, which
 * alternately drains the main looper and sleeps. tearDown destroys the picker before the page,
 * then sets the local back-end back to null.
 */
package com.didi.oil.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.http.HttpManager;
import app.http.NetworkConfig;
import app.launcher.task.AppLinkInitTask;
import app.network.ErrorHandler;
import app.network.HostResolver;
import app.network.ResponseParser;
import app.ui.util.EnvManager;
import app.ui.util.UIUtils;
import backend.BackendServer;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;

/**
 * The place search page and the city picker: the page lists the places near the user, nearest first; its city
 * opens the picker, which loads the cities, filters them by the typed text, and hands the chosen city back, after
 * which the page lists that city's places.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Built in setUp for every test, while picker is set only by openPicker and stays null in
     * tests that never open it, hence the null check in tearDown.
     */
    private ActivityController<SearchActivity> search;
    private ActivityController<GetCityListActivity> picker;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        UIUtils.init(app);
        OneLoginFacade.storeApi = new LoginStoreApiImpl();
        AppLinkInitTask.init();
        // The back-end is started and its base URL set before HttpManager is configured and before
        // the page is built, so the page's first requests already go to it.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        HttpManager.initWithConfig(app, NetworkConfig.builder()
                .setKeyGenerator(new ResponseParser())
                .setConverter(new HostResolver())
                .setStorage(new ErrorHandler()));
        // the user stands at Guomao, Beijing (city 1): the city comes with the position it was found for, as the
        // location task hands it over (setting the city sets the position too)
        LocationManager location = LocationManager.getInstance();
        CityBean city = new CityBean();
        city.setCityId("1");
        city.setCityDesc("Beijing");
        city.setLat(39.9087);
        city.setLng(116.4605);
        // Must come before the page is built at the end of setUp: the first test reads Beijing
        // from the city text right after setup, with no await.
        location.setCityBean(city);
        search = Robolectric.buildActivity(SearchActivity.class).setup();
    }

    @After
    public void tearDown() {
        if (picker != null) {
            picker.pause().stop().destroy();
        }
        search.pause().stop().destroy();
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls at most 500 rounds of a looper drain plus a 10 ms sleep, so at least about 5 s. The
     * last drain runs work posted during the final sleep, and the closing assertion fails with "no
     * answer" rather than letting a condition that is never met pass.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", done.getAsBoolean());
    }

    private GetCityListActivity openPicker() throws Exception {
        SearchActivity page = search.get();
        page.binding.cityText.performClick();
        // Robolectric does not start the picker by itself: the recorded intent is taken here,
        // which also removes it from the queue, and the picker is built from it by hand.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(GetCityListActivity.class.getName(), started.getComponent().getClassName());
        picker = Robolectric.buildActivity(GetCityListActivity.class, started).setup();
        GetCityListActivity cities = picker.get();
        // cityAdapter is set only once the city list has arrived, so the caller gets a picker that
        // is ready to filter.
        await(() -> cities.cityAdapter != null);
        return cities;
    }

    @Test
    public void chosenCityIsHandedBackAndItsPlacesListed() throws Exception {
        SearchActivity page = search.get();
        assertEquals("Beijing", page.binding.cityText.getText().toString());
        await(() -> page.recommendAdapter != null);
        // Beijing's places, nearest to Guomao first
        assertEquals(5, page.recommendAdapter.getItemCount());
        assertEquals("Guomao Mall", page.recommendAdapter.getData().get(0).getDisplayname());

        GetCityListActivity cities = openPicker();
        // the hot cities, then every city by initial letter (B, C, G, H, S)
        assertEquals(3, cities.hotCities.size());
        assertEquals(6, cities.allCities.size());
        assertEquals("Beijing", cities.allCities.get(0).getName());

        // The filter runs as the text changes: the result list is checked at once, with no await,
        // and "shang" leaves exactly one match.
        cities.binding.searchLocateContentEt.setText("shang");
        ListView results = cities.binding.componentResultList;
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        // Position 0 is the single match; the picker finishes itself, and the page's reload is
        // awaited below until it holds Shanghai's 2 places.
        results.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());

        await(() -> page.recommendAdapter.getItemCount() == 2);
        assertEquals("Shanghai", page.binding.cityText.getText().toString());
        // selectedCityId is compared with the int 4, while the bean carries the id as the string
        // "4".
        assertEquals(4, page.selectedCityId);
        assertEquals("Shanghai", page.recommendAdapter.getData().get(0).getCity());
    }

    @Test
    public void locationRowPicksTheLocatedCity() throws Exception {
        SearchActivity page = search.get();
        // the position has since been found in Shanghai
        CityBean city = new CityBean();
        city.setCityId("4");
        city.setCityDesc("Shanghai");
        city.setLat(31.2304);
        city.setLng(121.4737);
        // Replaced after setUp but before the picker opens, so the picker's location row shows
        // Shanghai and not the seeded Beijing.
        LocationManager.getInstance().setCityBean(city);
        GetCityListActivity cities = openPicker();

        // Row 0 of the full list is the location row. The page shows Shanghai straight after the
        // click, with no await.
        cities.binding.totalCityLv.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        assertEquals("Shanghai", page.binding.cityText.getText().toString());
        assertEquals(4, page.selectedCityId);
    }

    @Test
    public void letterTouchedInTheBarBringsUpItsFirstCity() throws Exception {
        GetCityListActivity cities = openPicker();
        // the bar holds 热 B C G H S: S is its last sixth
        LetterListView bar = cities.binding.totalCityLettersLv;
        // The bar is split into six equal slots, and S, the last, spans 10/12 to 12/12 of its
        // height; 11/12 is the middle of that slot, and half the width is its horizontal centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 11f / 12, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = cities.binding.totalCityLv;
        // The touch moves the list's selection to S's first city; getView renders that row so its
        // name text can be read.
        View row = list.getAdapter().getView(list.getSelectedItemPosition(), null, list);
        assertEquals("Shanghai", ((TextView) row.findViewById(R.id.city_name_tv)).getText().toString());
    }

    @Test
    public void unknownCityShowsTheNoResultText() throws Exception {
        GetCityListActivity cities = openPicker();
        // "xyz" matches no city: only the no-result text stays visible, and both lists are hidden.
        cities.binding.searchLocateContentEt.setText("xyz");
        assertEquals(View.VISIBLE, cities.binding.noSearchResultText.getVisibility());
        assertEquals(View.GONE, cities.binding.componentResultList.getVisibility());
        assertEquals(View.GONE, cities.binding.totalCityLv.getVisibility());
    }
}
