package app.push.control;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didi.sdk.push.RouteType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.address.PushAddressConfig;

/**
 * How the push connection picks its server: the push-address setting wins; else the server name is resolved, IPv6
 * addresses dropped while the device has no IPv6 stack, and the route type's strategy picks; a failed lookup leaves
 * the name itself.
 */
@RunWith(RobolectricTestRunner.class)
public class HostResolverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PushAddressConfig.getInstance(app).setIp(null);
        PushAddressConfig.getInstance(app).setPort(0);
    }

    @Test
    public void settingWinsElseResolvedAddressIsPicked() throws Exception {
        PushAddressConfig address = PushAddressConfig.getInstance(app);
        address.setIp(null);
        address.setPort(0);
        DnsLookup dns = host -> new ArrayList<>(Arrays.asList(InetAddress.getByName("fd00::7"),
                InetAddress.getByName("10.0.0.7"), InetAddress.getByName("10.0.0.8")));

        // the native client stand-in reports an IPv4-only stack
        HostResolver first = new HostResolver(app, "push.example", 9000, dns, AddressStrategyFactory.createStrategy(RouteType.FIRST_ADDRESS));
        assertEquals("10.0.0.7", first.getHost());
        assertEquals(9000, first.getPort());
        HostResolver multi = new HostResolver(app, "push.example", 9000, dns, AddressStrategyFactory.createStrategy(RouteType.MULTI_ADDRESS));
        assertEquals("10.0.0.7,10.0.0.8", multi.getHost());

        HostResolver failing = new HostResolver(app, "push.example", 9000, host -> {
            throw new UnknownHostException(host);
        }, AddressStrategyFactory.createStrategy(RouteType.RANDOM_ADDRESS));
        assertEquals("push.example", failing.getHost());

        address.setIp("push-test.example");
        address.setPort(9100);
        assertEquals("push-test.example", first.getHost());
        assertEquals(9100, first.getPort());
    }
}
