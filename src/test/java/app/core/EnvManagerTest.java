package app.core;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;
import app.network.HostResolver;
import app.ui.util.EnvManager;
import app.ui.util.ServerUrls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The environment setting: with a local back-end set, the API base URL and every other host the code names go to it
 * (path and query kept); cleared, the hosts in the code are used again; EnvManager is one instance.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvManagerTest {

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void theLocalBackEndSettingRedirectsEveryHostAndClearsAgain() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        assertSame(EnvManager.getInstance(), EnvManager.getInstance());
        assertEquals(ServerUrls.PROD_URL, ServerUrls.getBaseUrl());

        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123", ServerUrls.getBaseUrl());
        assertEquals("http://127.0.0.1:8123/energy/x?a=1", new HostResolver().resolve("/energy/x?a=1"));
        assertEquals("http://127.0.0.1:8123/gulfstream/sign?x=1",
                EnvManager.resolveUrl("https://api.service.example/gulfstream/sign?x=1"));
        assertEquals("http://127.0.0.1:8123", EnvManager.resolveUrl("https://as.example"));

        EnvManager.getInstance().setLocalBackend(null);
        assertEquals(ServerUrls.PROD_URL, ServerUrls.getBaseUrl());
        assertEquals("https://as.example/toggles", EnvManager.resolveUrl("https://as.example/toggles"));
    }
}
