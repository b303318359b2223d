/*
 * Follows the debug test entrance into NewUiHomeActivity and checks its station list. setUp sets
 * up the context, the local back end, the login store and app links, and puts a fixed last
 * position into LocationManager. The test clicks TestEntranceKit, reads the intent it started and
 * builds the activity from that intent. It then polls until the screen's adapter is set and checks
 * that this adapter is the list's and holds the stations.
 */
package com.didi.oil.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.energy.location.LocationManager;
import com.didi.oil.adapter.HomeUiAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;
import app.debug.kit.TestEntranceKit;
import app.launcher.task.AppLinkInitTask;
import app.ui.util.EnvManager;
import backend.BackendServer;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;

/**
 * The debug panel's test entrance opens the new home list screen, which lists the stations near the user from the
 * station search (back-end stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class NewUiHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // storeApi is a static field, so it is set only when empty, and one made earlier in the
        // same JVM is kept.
        if (OneLoginFacade.storeApi == null) {
            OneLoginFacade.storeApi = new LoginStoreApiImpl();
        }
        AppLinkInitTask.init();
        // the user's last position, as the location task keeps it
        LocationManager.getInstance().setLatitude(39.9087);
        // The fixed position is what the screen's station search is expected to use, and seven
        // stations lie near it.
        LocationManager.getInstance().setLongitude(116.4605);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void testEntranceOpensTheListOfTheStationsNearTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // onClick only starts the activity; Robolectric records the intent without launching it,
        // so the screen is built by hand below.
        new TestEntranceKit().onClick(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUiHomeActivity.class.getName(), started.getComponent().getClassName());

        NewUiHomeActivity screen = Robolectric.buildActivity(NewUiHomeActivity.class, started).setup().get();
        // Up to 500 rounds of 10 ms, about 5 s; the adapter field stays null until the station
        // search has answered.
        for (int i = 0; i < 500 && screen.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        HomeUiAdapter adapter = screen.adapter;
        assertNotNull("the list is filled from the station search", adapter);
        // The adapter must be the one attached to the screen's list, not just one the screen
        // holds.
        assertEquals(adapter, screen.binding.rvList.getAdapter());
        assertEquals(7, adapter.getItemCount());
        assertEquals("PetroChina Guomao", adapter.getData().get(0).getName());
    }
}
