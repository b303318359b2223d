/*
 * Builds both objects lazily on first request and keeps them for the life of the process; the
 * synchronized getters keep two threads from building them twice. The socket factory is made from
 * the same trust manager that getTrustManager returns, so a client given both gets a matching
 * pair.
 */
package tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS trust settings for the app's own hosts: the platform's trusted certificates, and a socket factory that
 * checks servers against them.
 */
public final class MapSettings {

    private static final MapSettings INSTANCE = new MapSettings();

    private X509TrustManager trustManager;
    private SSLSocketFactory sslSocketFactory;

    private MapSettings() {
    }

    public static MapSettings getInstance() {
        return INSTANCE;
    }

    public synchronized TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null key store makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    // The first X509 manager wins; if none is offered the field stays null, null
                    // is returned and the lookup runs again on the next call.
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // The checked exception is wrapped so callers need no catch; it reaches them as an
                // unchecked failure.
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // No client keys and the default random source; only the trust side is set.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sslSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return sslSocketFactory;
    }
}
