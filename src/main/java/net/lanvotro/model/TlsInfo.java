package net.lanvotro.model;

import okhttp3.Handshake;

/**
 * The TLS version and cipher suite an attempt's handshake agreed on.
 */
public class TlsInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public TlsInfo(Handshake handshake) {
        this.tlsVersion = handshake.tlsVersion().javaName();
        this.cipherSuite = handshake.cipherSuite().javaName();
    }
}
