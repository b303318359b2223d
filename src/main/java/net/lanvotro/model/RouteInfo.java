package net.lanvotro.model;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/**
 * The route of one attempt: the proxy, the protocol and the address it went to, and whether its connection was reused.
 */
public class RouteInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress inetAddress;
    public final boolean reused;

    public RouteInfo(Proxy proxy, Protocol protocol, InetAddress inetAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.inetAddress = inetAddress;
        this.reused = false;
    }

    public RouteInfo(Connection connection, boolean reused) {
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        this.inetAddress = connection.route().socketAddress().getAddress();
        this.reused = reused;
    }
}
