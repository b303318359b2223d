/*
 * Starts the foundation services with a ServiceConfig for business "oil" and checks what the
 * experiment service answers once that business's toggles have loaded. The application is already
 * registered with FoundationHolder before the test calls anything. Loading is asynchronous, so the
 * test polls until the expected experiment appears. tearDown clears both the local back-end
 * setting and the static config.
 */
package app.core;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.config4.FoundationHolder;
import app.config4.ServiceConfig;
import app.ui.util.EnvManager;
import backend.BackendServer;
import com.didi.ph.foundation.impl.inner.experiment.ExperimentServiceImpl;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Platform foundation services: the app's start hands the application to FoundationHolder, and
 * FoundationHolder starts the services found by their loader; with a config that names a business, the experiment
 * service loads that business's toggles for the config's user and place and answers from them.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationServicesTest {

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
        // config is static, so it is reset here to keep later tests from starting with this one's
        // business.
        FoundationHolder.config = null;
    }

    @Test
    public void theStartedServicesLoadTheConfiguredBusinessExperiments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, FoundationHolder.getApplication());

        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // The host given here is one that the local back-end setting redirects to the server
        // started just above.
        ConfigCenter.setBaseUrl("https://as.example/");
        // City and extras are given as lambdas, which run only when the services invoke them, not
        // at build time.
        FoundationHolder.initWithConfig(app, new ServiceConfig.Builder()
                .setBizId("oil")
                .setCityId(() -> 50001)
                .setExtras(() -> Collections.singletonMap("channel", "test"))
                .build());
        ExperimentServiceImpl experiments = new ExperimentServiceImpl();
        // Polls up to 500 times with 10 ms sleeps, running main-looper tasks, until the toggles
        // have loaded; the assertion after it fails if they never do.
        for (int i = 0; i < 500 && !experiments.hasExperiment("oil_coupon_popup"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(experiments.hasExperiment("oil_coupon_popup"));
        // The stored value 24 is returned instead of the default 1; the default also sets the type
        // of the result.
        assertEquals(Integer.valueOf(24), experiments.getParam("oil_coupon_popup", "interval_hours", 1));
        assertFalse(experiments.hasExperiment("oil_network_sample"));
        // For an experiment that is absent, the given default comes back unchanged.
        assertEquals("fallback", experiments.getParam("oil_network_sample", "rate", "fallback"));
    }
}
