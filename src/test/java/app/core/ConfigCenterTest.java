/*
 * Loads toggles from the local test server for a chosen city and reads them through
 * ApolloConfigReader and FeatureToggle. load inits the config centre, installs a params provider
 * that reports the city field, adds a listener and sets the base URL. It then idles the main
 * looper until the listener fires or about five seconds pass. The second test changes the city
 * before loading and finds a city-limited toggle off while an unlimited one stays on.
 */
package app.core;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.apollo.ApolloConfigReader;
import app.core2.AppContextHolder;
import app.feature.FeatureToggle;
import app.ui.util.EnvManager;
import backend.BackendServer;
import configcenter.CommonParamsProvider;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remote config and toggles: the config centre loads the toggles from the back-end stand-in (reached through
 * EnvManager's local back-end setting, the toggle host in the code unchanged); ApolloConfigReader and FeatureToggle
 * read them, with the code's own defaults when a toggle is absent.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCenterTest {

    /**
     * The provider reads this field at call time, so a test can change it before load and the new
     * city is used for the fetch.
     */
    private String city = "50001";

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private void load() throws InterruptedException {
        AtomicBoolean ready = new AtomicBoolean();
        ConfigCenter.init(RuntimeEnvironment.getApplication());
        ConfigCenter.setParamsProvider(new CommonParamsProvider() {
            public String getUid() { return "1"; }
            public String getPhone() { return ""; }
            public String getToken() { return ""; }
            public String getLang() { return "zh-CN"; }
            public String getLocationCityId() { return city; }
            public String getOrderCityId() { return city; }
            public String getLatString() { return "39.9"; }
            public String getLngString() { return "116.4"; }
        });
        // Each load has its own flag, so a listener left from an earlier load cannot end this
        // wait.
        ConfigCenter.addStateListener(() -> ready.set(true));
        // The base URL is set after the listener is added, so the wait below is for the state
        // change that follows.
        ConfigCenter.setBaseUrl("https://as.example/");
        for (int i = 0; i < 500 && !ready.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ready.get());
    }

    @Test
    public void togglesFromTheBackEndAreReadWithDefaultsForAbsentOnes() throws Exception {
        load();
        assertEquals("Search stations", ApolloConfigReader.getStringConfig("oil_home_search_bar", "hint", "?"));
        // max_history comes back as 10, so the default of 5 is ignored; the next line shows the
        // default used for an unknown toggle.
        assertEquals(10, ApolloConfigReader.getIntConfig("oil_home_search_bar", "max_history", 5));
        assertEquals("fallback", ApolloConfigReader.getStringConfig("no_such_toggle", "hint", "fallback"));
        assertTrue(FeatureToggle.isFeatureEnabled("oil_map_list_switch"));
        assertFalse(FeatureToggle.isFeatureEnabled("oil_network_sample"));
        // Integer.valueOf is needed because getFeatureValue returns a boxed value typed by its
        // default, here 1.
        assertEquals(Integer.valueOf(24), FeatureToggle.getFeatureValue("oil_coupon_popup", "interval_hours", 1));
    }

    @Test
    public void aToggleLimitedToOtherCitiesIsOffHere() throws Exception {
        city = "999";
        load();
        // Same back-end data as the first test, with only the city changed, so oil_coupon_popup
        // being off comes from its city limit.
        assertFalse(FeatureToggle.isFeatureEnabled("oil_coupon_popup"));
        assertTrue(FeatureToggle.isFeatureEnabled("oil_home_search_bar"));
    }
}
