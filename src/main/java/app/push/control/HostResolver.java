/*
 * Supplies the host and port for a push connection. A preset ip with a positive port from
 * PushAddressConfig wins for both getters. Otherwise getHost resolves the host through the
 * DnsLookup, drops IPv6 results when PushManager reports IPv6 off, and lets the ListSerializer
 * pick one of the address strings. getPort falls back to a positive ConfigStore port, then to the
 * constructor port. The addresses list is rebuilt on each getHost call.
 */
package app.push.control;

import android.content.Context;
import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import push.address.PushAddressConfig;

/**
 * Resolves push host addresses.
 */
public class HostResolver {
    private String host;
    private int port;
    private List<InetAddress> addresses = new ArrayList<>();
    private DnsLookup dns;
    private ListSerializer selector;
    private Context context;

    public HostResolver(Context context, String host, int port, DnsLookup dns, ListSerializer selector) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.dns = dns;
        this.selector = selector;
    }

    private void refreshAddresses() {
        try {
            // Clearing first means a lookup that throws, or a failed removal, leaves the list
            // empty.
            addresses.clear();
            List<InetAddress> result = dns.lookup(host);
            if (!PushManager.getInstance().isIpv6Enabled()) {
                // IPv6 entries are removed in place through the iterator. If the lookup's list
                // does not support removal, the exception lands in the catch and no addresses are
                // kept.
                for (Iterator<InetAddress> it = result.iterator(); it.hasNext();) {
                    InetAddress addr = it.next();
                    if (addr instanceof Inet6Address) {
                        PushLog.log("push-debug", "remove ipv6:");
                        it.remove();
                    }
                }
            }
            addresses.addAll(result);
        } catch (Throwable t) {
            // ignore
        }
    }

    private List<String> hostList() {
        refreshAddresses();
        // Empty after a refresh means the unresolved host name is returned as the only candidate.
        if (addresses.isEmpty()) {
            return Arrays.asList(host);
        }
        List<String> list = new ArrayList<>();
        for (InetAddress addr : addresses) {
            list.add(addr.getHostAddress());
        }
        return list;
    }

    public String getHost() {
        String presetHost = PushAddressConfig.getInstance(context).getIp();
        int presetPort = PushAddressConfig.getInstance(context).getPort();
        // The preset is used only when both parts are valid. For example, ip "x" with port 0 falls
        // through to DNS.
        if (!TextUtils.isEmpty(presetHost) && presetPort > 0) {
            return presetHost;
        }
        List<String> ips = hostList();
        return selector.join(ips);
    }

    public int getPort() {
        String presetHost = PushAddressConfig.getInstance(context).getIp();
        int presetPort = PushAddressConfig.getInstance(context).getPort();
        if (!TextUtils.isEmpty(presetHost) && presetPort > 0) {
            return presetPort;
        }
        int p = ConfigStore.getInstance().getPort();
        if (p > 0) {
            return p;
        }
        return port;
    }
}
