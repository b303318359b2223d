package app.push.control;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Resolves the push server's host name; DEFAULT asks the system resolver. */
public interface DnsLookup {

    DnsLookup DEFAULT = new DnsLookup() {
        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            // a list HostResolver can drop IPv6 addresses from
            return new ArrayList<>(Arrays.asList(InetAddress.getAllByName(host)));
        }
    };

    List<InetAddress> lookup(String host) throws UnknownHostException;
}
