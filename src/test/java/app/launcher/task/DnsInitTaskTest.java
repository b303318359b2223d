package app.launcher.task;

import com.didiglobal.lolly.BufferQuery;
import com.didiglobal.lolly.CacheManager;
import com.didiglobal.lolly.data.DnsRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.login.store.LoginStore;
import app.net.dns.HttpDns;
import app.ui.util.EnvManager;
import backend.BackendServer;
import rabbit.Rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The DNS launch task of a signed-out start (no user id): Rabbit starts with HTTP DNS, which asks the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DnsInitTaskTest {

    @After
    public void tearDown() {
        // Restores BufferQuery to 15 and 10 after the test set it to 1 and 0, so later tests run
        // with these values.
        BufferQuery.INSTANCE.configure(15, 10);
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void aSignedOutStartSetsUpRabbitAndHttpDns() throws Exception {
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        LoginStore.getInstance().clearLoginState();
        DnsInitTask.init();
        // Set after init so the lookup below runs under these values; tearDown reverts them.
        BufferQuery.INSTANCE.configure(1, 0);
        assertTrue(Rabbit.INSTANCE.isInitialized());
        assertSame(HttpDns.INSTANCE, Rabbit.INSTANCE.getConfig().getDns());

        // The entry is deleted and its absence awaited first, so a record found later can only
        // come from this lookup and not from an earlier run.
        CacheManager.INSTANCE.deleteRecordByHosts(Collections.singletonList("localhost"));
        waitFor(() -> CacheManager.INSTANCE.getRecordByHost("localhost") == null);
        HttpDns.INSTANCE.lookup("localhost");
        waitFor(() -> CacheManager.INSTANCE.getRecordByHost("localhost") != null);
        DnsRecord record = CacheManager.INSTANCE.getRecordByHost("localhost");
        assertEquals("127.0.0.1", record.getIps().get(0).getIp());
    }

    /**
     * Polls every 20 ms up to 250 times, about 5 seconds, then checks once more so a late success
     * still passes and a timeout fails with the message timed out.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
