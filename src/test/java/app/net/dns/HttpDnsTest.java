package app.net.dns;

import com.didi.energy.dns.DnsService;
import com.didiglobal.lolly.BufferQuery;
import com.didiglobal.lolly.CacheManager;
import com.didiglobal.lolly.HttpDnsArrayList;
import com.didiglobal.lolly.data.DnsRecord;
import com.didiglobal.lolly.data.IpRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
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
import static org.junit.Assert.assertTrue;

/**
 * HTTP DNS: the network start (DnsService.initCarrot -> Carrot) makes HttpDns Rabbit's resolver; a host it has
 * no record for is answered by the system resolver and asked of the HTTP DNS server (the back-end stand-in), after
 * which it resolves from the cache; the cache keeps, renews or abandons a record by its age. Only "localhost" ever
 * reaches the system resolver here, so no lookup leaves the machine; batches are of one host (the buffer_count
 * setting the config centre may give), so each goes out at once.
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
        BufferQuery.INSTANCE.configure(1, 0);
    }

    @After
    public void tearDown() {
        BufferQuery.INSTANCE.configure(15, 10);
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void aMissedHostIsAskedOfTheServerAndThenResolvesFromTheCache() throws Exception {
        assertSame(HttpDns.INSTANCE, dns);
        CacheManager.INSTANCE.deleteRecordByHosts(Collections.singletonList("localhost"));
        waitFor("localhost", null);
        List<InetAddress> first = dns.lookup("localhost");
        assertEquals(InetAddress.getByName("localhost"), first.get(0));

        DnsRecord record = waitFor("localhost", r -> true);
        assertEquals("127.0.0.1", record.getIps().get(0).getIp());
        List<InetAddress> cached = dns.lookup("localhost");
        assertTrue(cached instanceof HttpDnsArrayList);
        assertEquals("127.0.0.1", cached.get(0).getHostAddress());
    }

    @Test
    public void anExpiredRecordIsUsedAndRenewedAnAbandonedOneGivesWayToTheSystemResolver() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String host = "old-" + UUID.randomUUID().toString().substring(0, 8) + ".techcorp.example";
        // Expired (older than its TTL, at least the 180 s minimum), but extend TTL is on by default: still answered,
        // and asked for again; the server answers the app's hosts with its own address.
        CacheManager.INSTANCE.insertOrUpdateRecord(Collections.singletonList(record(host, now - 200)));
        waitFor(host, r -> r.getLoadTime() == now - 200);
        assertEquals("10.1.2.3", dns.lookup(host).get(0).getHostAddress());
        assertEquals("127.0.0.1", waitFor(host, r -> r.getLoadTime() >= now).getIps().get(0).getIp());

        // Older than the abandon TTL (8 days): not used; the system resolver answers, and the host is asked for again.
        CacheManager.INSTANCE.insertOrUpdateRecord(Collections.singletonList(record("localhost", now - 9 * 86400)));
        waitFor("localhost", r -> r.getLoadTime() == now - 9 * 86400);
        assertEquals(InetAddress.getByName("localhost"), dns.lookup("localhost").get(0));
        waitFor("localhost", r -> r.getLoadTime() >= now);

        // An IPv4 literal never goes through the cache.
        assertEquals("127.0.0.1", dns.lookup("127.0.0.1").get(0).getHostAddress());
    }

    private static DnsRecord record(String host, long loadTime) {
        return new DnsRecord(host, Collections.singletonList(new IpRecord("10.1.2.3")), 60, loadTime);
    }

    /** Waits until the host's record meets the condition (or, for a null condition, until there is none). */
    private static DnsRecord waitFor(String host, java.util.function.Predicate<DnsRecord> condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            DnsRecord r = CacheManager.INSTANCE.getRecordByHost(host);
            if (condition == null ? r == null : r != null && condition.test(r)) {
                return r;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("record of " + host + " not as expected: " + CacheManager.INSTANCE.getRecordByHost(host));
    }
}
