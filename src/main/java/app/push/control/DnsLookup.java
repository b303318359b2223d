package app.push.control;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/** Resolves the push server's host name; DEFAULT asks the system resolver. */
public interface DnsLookup {

    DnsLookup DEFAULT = new DnsLookup() {
        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
    };

    List<InetAddress> lookup(String host) throws UnknownHostException;
}
