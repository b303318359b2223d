/*
 * Builds an SSLSocketFactory for bundle downloads from a TLS SSLContext whose trust manager array
 * holds just this class.
 */
package app.download;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import app.network2.SslHelper;

/** The bundle downloads' certificate check: the platform's trusted certificates, as any HTTPS request. */
public class HttpsTrustManager extends SslHelper.SystemTrustManager {

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Passing null for the key managers and the SecureRandom leaves those parts to the
            // installed providers' defaults.
            context.init(null, new TrustManager[]{new HttpsTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a failed init becomes an unchecked exception, so callers need
            // no checked handling.
            throw new IllegalStateException(e);
        }
    }
}
