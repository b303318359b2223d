/*
 * Builds the TLS pieces for a client: a trust manager that defers to the platform's default
 * certificate checks, a socket factory whose sockets are limited to TLS 1.2 and 1.3 where
 * supported, and a hostname verifier that defers to the HttpsURLConnection default. The
 * constructor creates the trust manager first and passes it into the factory's SSLContext, so both
 * fields use the same instance. Every createSocket override delegates and then calls enableTls on
 * the result.
 */
package app.network;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfig {

    public SSLSocketFactory sslSocketFactory;

    public X509TrustManager trustManager;

    public SslConfig() {
        trustManager = new SystemTrustManager();
        sslSocketFactory = createSslSocketFactory(trustManager);
    }

    public static SSLSocketFactory createSslSocketFactory(TrustManager trustManager) {
        return new TlsSocketFactory(trustManager);
    }

    public HostnameVerifier createHostnameVerifier() {
        return new StrictHostnameVerifier();
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * Wraps the first X509TrustManager from the default TrustManagerFactory and forwards all three
     * checks to it unchanged.
     */
    public static class SystemTrustManager implements X509TrustManager {
        private final X509TrustManager delegate;

        public SystemTrustManager() {
            delegate = defaultTrustManager();
        }

        // 使用系统默认的证书校验
        private static X509TrustManager defaultTrustManager() {
            // If initialisation fails or no X509TrustManager exists, an AssertionError is thrown,
            // so constructing SslConfig fails with an Error rather than a checked exception.
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new AssertionError(e);
            }
            throw new AssertionError("no X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    public static class StrictHostnameVerifier implements HostnameVerifier {
        public StrictHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Fetches the default verifier on every call, so a default later replaced through
            // HttpsURLConnection is used from then on.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static class TlsSocketFactory extends SSLSocketFactory {

        /**
         * Allowed protocols; enableTls keeps only those the socket supports.
         */
        public static String[] TLS_PROTOCOLS = new String[] { "TLSv1.2", "TLSv1.3" };

        public SSLSocketFactory delegate;

        public TlsSocketFactory(TrustManager trustManager){
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");

                // Null key managers mean no client certificate is offered; the given trust manager
                // alone decides which servers are accepted.
                sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());

                delegate = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new AssertionError();
            }
        }

        /**
         * Wraps an existing factory without creating an SSLContext.
         */
        public TlsSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * A socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends with only TLSv1.2 enabled; if
         * neither listed version is supported, the socket keeps its default protocols, and non-SSL
         * sockets are left untouched.
         */
        public static void enableTls(Socket socket) {
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
                List<String> enabled = new ArrayList<>();
                for (String protocol : TLS_PROTOCOLS) {
                    if (supported.contains(protocol)) {
                        enabled.add(protocol);
                    }
                }
                if (!enabled.isEmpty()) {
                    sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
                }
            }
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException {
            // The layered variant wraps an existing socket, and enableTls is applied to the
            // wrapping socket that is returned.
            socket = delegate.createSocket(socket, host, port, autoClose);
            enableTls(socket);
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher suites are not restricted; both lists come straight from the delegate.
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            Socket socket = delegate.createSocket(host, port);
            enableTls(socket);
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                throws IOException {
            Socket socket = delegate.createSocket(host, port, localHost, localPort);
            enableTls(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress address, int port) throws IOException {
            Socket socket = delegate.createSocket(address, port);
            enableTls(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                int localPort) throws IOException {
            Socket socket = delegate.createSocket(address, port, localAddress, localPort);
            enableTls(socket);
            return socket;
        }

        /**
         * The unconnected socket gets its protocols set before connecting, so the later handshake
         * uses them.
         */
        @Override public Socket createSocket() throws IOException {
            Socket socket = delegate.createSocket();
            enableTls(socket);
            return socket;
        }
    }
}
