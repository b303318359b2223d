package com.didi.map.certificateencryption;

import ext.net.http.transport.DebugLogView;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The transport of the POI services: plain sockets, and TLS with the system's trusted certificates and host name check
 * (null leaves each to the HTTP client's default).
 */
public class RootCATransporter implements DebugLogView {

    @Override
    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    @Override
    public TrustManager getTrustManager() {
        return null;
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        return null;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }
}
