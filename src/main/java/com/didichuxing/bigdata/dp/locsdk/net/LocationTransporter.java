/*
 * Turns certificate text into an X509Certificate and builds a TLS socket factory whose single
 * trust manager wraps it. The constructor parses the certificate, initializes the SSLContext and
 * keeps the factory for getSslSocketFactory.
 */
package com.didichuxing.bigdata.dp.locsdk.net;

import java.io.ByteArrayInputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class LocationTransporter {

    public final LocationTrustManager mX509TrustManager;
    public final SSLSocketFactory mSslSocketFactory;

    public LocationTransporter(final String cert) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        mX509TrustManager = new LocationTrustManager(readCert(cert));
        final SSLContext ctx = SSLContext.getInstance("TLS");
        // Null key managers and SecureRandom let the installed providers supply their defaults.
        ctx.init(null, new TrustManager[]{mX509TrustManager, }, null);
        mSslSocketFactory = ctx.getSocketFactory();
    }

    /**
     * Returns null for null or blank input and when parsing fails, after printing the stack trace,
     * so callers get null rather than an exception.
     */
    public static X509Certificate readCert(final String cert) {
        if (cert == null || cert.trim().isEmpty()) {
            return null;
        }
        X509Certificate certificate = null;
        // String.getBytes() with no argument encodes with the platform default charset.
        final ByteArrayInputStream bais = new ByteArrayInputStream(cert.getBytes());
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) (cf.generateCertificate(bais));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
            } catch (Throwable e) {
                // ignore
            }
        }
        return certificate;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return mSslSocketFactory;
    }
}
