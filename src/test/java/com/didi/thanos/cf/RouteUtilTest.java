/*
 * Starts the engine through CFThanosManagerTest's setup, waits for the remote app_rules toggle
 * from ConfigCenter, then calls RouteUtil.jump and checks the activity intent it starts.
 */
package com.didi.thanos.cf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.thanos.weex.ThanosPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RouteUtil.jump rewrites a URL by the remote rules ("app_rules") and opens the Thanos page it becomes. */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilTest {

    /**
     * An instance of the other test class whose setUp and tearDown are called here as plain
     * methods.
     */
    private final CFThanosManagerTest engine = new CFThanosManagerTest();

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        CFThanosManagerTest.startEngine();
        ConfigCenter.init(RuntimeEnvironment.getApplication());
        ConfigCenter.setBaseUrl("https://as.example/");
        // Polls up to 2000 times, 10 ms apart, until app_rules is allowed. The loop ends silently
        // when time runs out, so a missing toggle shows up only in the test's assertions.
        for (int i = 0; i < 2000 && !ConfigCenter.getToggle("app_rules").isAllowed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() {
        engine.tearDown();
    }

    @Test
    public void rewrittenUrlOpensThanosPage() {
        Application app = RuntimeEnvironment.getApplication();
        RouteUtil.jump(app, "https://static.am.example/oil/orders?from=home");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ThanosPageActivity.class.getName(), started.getComponent().getClassName());
        // The path is rewritten and the original query from=home is kept after _thanos=1.
        assertEquals("https://static.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/order-list/index.html?_thanos=1&from=home",
                started.getStringExtra("key_bundle_url"));
        assertTrue(started.getStringExtra("defaultJs").isEmpty());
    }
}
