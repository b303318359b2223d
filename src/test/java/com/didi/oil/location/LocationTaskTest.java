/*
 * Checks the city provider that LocationTask.init installs in LocationManager. lookUp calls
 * fetchCityInfo with a callback that stores the answer, then pumps the main looper until it
 * arrives. A point inside a known city gets that city's id and description. A point in no city, or
 * a back end that cannot be reached, still gets a bean with the coordinates but no city id.
 */
package com.didi.oil.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;

/**
 * The city of a position, as the start-up's LocationTask sets it up: the provider it gives LocationManager asks the
 * location service (LBSNetService over the RPC library) and answers a city bean, with the position kept either way.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTaskTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // The provider is installed after the local back end is set.
        LocationTask.init();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void positionInACityGetsThatCity() {
        CityBean city = lookUp(30.28, 119.99);
        assertEquals("5", city.getCityId());
        assertEquals("Hangzhou", city.getCityDesc());
        assertEquals(30.28, city.getLat(), 1e-9);
    }

    @Test
    public void positionOutsideEveryCityKeepsOnlyTheCoordinates() {
        CityBean city = lookUp(10.0, 10.0);
        assertNull(city.getCityId());
        assertEquals(10.0, city.getLng(), 1e-9);
    }

    @Test
    public void unreachableServiceStillAnswersWithTheCoordinates() {
        // Nothing normally listens on port 1 of the loopback address, so the connection is
        // refused.
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:1");
        CityBean city = lookUp(30.28, 119.99);
        assertNull(city.getCityId());
        assertEquals(119.99, city.getLng(), 1e-9);
    }

    private static CityBean lookUp(double lat, double lng) {
        // An AtomicReference makes the answer visible to the test thread even if the callback runs
        // on another thread.
        AtomicReference<CityBean> got = new AtomicReference<>();
        LocationManager.getInstance().mCityInfoProvider.fetchCityInfo(lat, lng, got::set);
        // Up to 250 rounds of 20 ms, about 5 s; an interruption restores the flag and the loop
        // goes on.
        for (int i = 0; i < 250 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The test fails with "no answer" when the callback never ran.
        assertTrue("no answer", got.get() != null);
        return got.get();
    }
}
