package app.net.dns;

import com.didi.energy.dns.DnsService;
import com.didiglobal.lolly.CacheManager;
import com.didiglobal.lolly.data.DnsRecord;
import com.didiglobal.lolly.data.IpRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.contract.ConfigProvider;
import app.ui.util.EnvManager;
import backend.BackendServer;
import okhttp3.Dns;
import rabbit.Rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * HTTP DNS (job 5): the network start (DnsService.initCarrot -> Carrot) makes HttpDns Rabbit's resolver; hosts it has
 * no answer for fall back to the system resolver and are asked of the HTTP DNS server (the back-end stand-in) in one
 * batch once the batch is full; then they resolve from the cache, which keeps, renews or abandons a record by its age.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {

    private Dns dns;

    @Before
    public void setUp() throws Exception {
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        DnsService.initCarrot(RuntimeEnvironment.getApplication(), new ConfigProvider() {
            @Override
            public String getUid() {
                return "u1";
            }

            @Override
            public List<String> getCacheUrlList() {
                return Collections.emptyList();
            }

            @Override
            public List<String> getBlackUrlList() {
                return Collections.emptyList();
            }
        });
        dns = Rabbit.INSTANCE.getConfig().getDns();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void missedHostsAreAskedOfTheServerInABatchAndThenResolveFromTheCache() throws Exception {
        assertSame(HttpDns.INSTANCE, dns);
        String run = UUID.randomUUID().toString().substring(0, 8);
        // The default batch holds 15 hosts: the 15th miss sends the batch at once.
        for (int i = 0; i < 15; i++) {
            try {
                dns.lookup("s" + i + "-" + run + ".techcorp.example");
                fail("the system resolver knows no .example host");
            } catch (UnknownHostException expected) {
                // not cached yet: the system resolver was asked, and failed
            }
        }
        String host = "s7-" + run + ".techcorp.example";
        waitForRecord(host);
        List<InetAddress> addresses = dns.lookup(host);
        assertEquals(1, addresses.size());
        assertEquals("127.0.0.1", addresses.get(0).getHostAddress());
    }

    @Test
    public void aRecordIsUsedUntilItIsAbandonedAndThenTheSystemResolverAnswers() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Expired (older than its TTL, at least the 180 s minimum), but extend TTL is on by default: still answered.
        CacheManager.INSTANCE.insertOrUpdateRecord(Collections.singletonList(record("localhost", now - 200)));
        waitForRecord("localhost");
        assertEquals("10.1.2.3", dns.lookup("localhost").get(0).getHostAddress());

        // Older than the abandon TTL (8 days): dropped, the system resolver answers.
        CacheManager.INSTANCE.insertOrUpdateRecord(Collections.singletonList(record("localhost", now - 9 * 86400)));
        while (CacheManager.INSTANCE.getRecordByHost("localhost").getLoadTime() != now - 9 * 86400) {
            Thread.sleep(20);
        }
        assertEquals(InetAddress.getByName("localhost").getHostAddress(), dns.lookup("localhost").get(0).getHostAddress());

        // An IPv4 literal never goes through the cache.
        assertEquals("127.0.0.1", dns.lookup("127.0.0.1").get(0).getHostAddress());
    }

    private static DnsRecord record(String host, long loadTime) {
        return new DnsRecord(host, Collections.singletonList(new IpRecord("10.1.2.3")), 60, loadTime);
    }

    private static void waitForRecord(String host) throws InterruptedException {
        for (int i = 0; i < 250 && CacheManager.INSTANCE.getRecordByHost(host) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull("no HTTP DNS record for " + host, CacheManager.INSTANCE.getRecordByHost(host));
    }
}
