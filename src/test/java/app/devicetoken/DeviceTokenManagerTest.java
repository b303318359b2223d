package app.devicetoken;

import android.os.Looper;

import app.pay.security.SecurityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device token: init starts the refresh, which sends the security session to the gateway and keeps the id it gives. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenManagerTest {

    @org.junit.Before
    public void setUp() {
        // The application context, as the app's Application sets it at start.
        app.core2.AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @org.junit.After
    public void tearDown() {
        System.clearProperty("oil.backend");
    }

    @Test
    public void refreshTakesServerSessionId() throws Exception {
        System.setProperty("oil.backend", BackendServer.start().baseUrl());
        // Starting the security library (as the app does after login) starts the device token.
        SecurityHelper.initSecurity(RuntimeEnvironment.getApplication());
        DeviceTokenManager manager = DeviceTokenManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 10000;
        while (!manager.getSessionId().startsWith("srv") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(manager.getSessionId(), manager.getSessionId().startsWith("srv"));
        assertEquals(32, manager.getSessionId().length());
    }

    @Test
    public void passportTokenUploadIsEncryptedAndSigned() throws Exception {
        System.setProperty("oil.backend", BackendServer.start().baseUrl());
        org.json.JSONObject extra = new org.json.JSONObject();
        extra.put("passport_token", "tk-9");
        extra.put("token_refresh_type", "login");
        extra.put("appid", "120560");
        DeviceTokenManager.postWithRetry("session-1", extra, 3);
        assertEquals("tk-9", backend.SecurityEndpoints.EXTRAS.get("session-1").get("passport_token").getAsString());
    }
}
