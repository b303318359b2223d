/*
 * Builds TLS parts that rely on the platform's own trust. These are a trust manager that delegates
 * to the default X509TrustManager, a socket factory from an SSLContext that uses it, and a
 * hostname verifier that delegates to the default HTTPS verifier. The factory limits each socket
 * it creates to TLSv1.2 and TLSv1.3 where the socket supports them. The constructor builds the
 * trust manager first because the factory needs it.
 */
package app.network2;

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

/**
 * ssl 证书认证
 *
 */
public class SslHelper {
    public X509TrustManager trustManager;
    public SSLSocketFactory socketFactory;


    public SslHelper() {
        trustManager = new SystemTrustManager();
        socketFactory = createSocketFactory(trustManager);
    }

    /**
     * Each call creates a new TlsSocketFactory with its own SSLContext.
     */
    public static SSLSocketFactory createSocketFactory(TrustManager rootTrustManager) {
        return new TlsSocketFactory(rootTrustManager);
    }

    /**
     * Returns a new verifier on each call; it is not stored the way the trust manager and factory
     * are.
     */
    public HostnameVerifier createHostnameVerifier() {
        return new SystemHostnameVerifier();
    }


    /**
     * 使用系统默认证书校验的证书管理器
     *
     */
    public static class SystemTrustManager implements X509TrustManager {
        private final X509TrustManager delegate;

        /**
         * Initialising the factory with a null KeyStore loads the platform's default trust store,
         * and the first X509TrustManager found becomes the delegate. If none is found, or a
         * security exception occurs, an AssertionError is raised, and it propagates unchecked out
         * of the SslHelper constructor.
         */
        public SystemTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                X509TrustManager found = null;
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        found = (X509TrustManager) manager;
                        break;
                    }
                }
                if (found == null) {
                    throw new AssertionError();
                }
                delegate = found;
            } catch (GeneralSecurityException e) {
                throw new AssertionError();
            }
        }

        /**
         * All three checks delegate unchanged, so certificates are accepted or rejected exactly as
         * the default manager decides.
         */
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    public static class SystemHostnameVerifier implements HostnameVerifier {

        public SystemHostnameVerifier() {
        }

        /**
         * Fetches the default verifier on each call rather than keeping it.
         */
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * 按系统版本为创建的 socket 启用指定的 TLS 协议版本
     */
    public static class TlsSocketFactory extends SSLSocketFactory {
        /**
         * Preferred protocol list; enableTlsVersions keeps only the entries a socket supports, in
         * this order.
         */
        public static String[] TLS_VERSIONS = new String[]{"TLSv1.2", "TLSv1.3"};
        public SSLSocketFactory delegate;

        public TlsSocketFactory(TrustManager trustManager) {
            try {
                // No key managers are given, so no client certificate is offered, and the given
                // trust manager alone decides server trust.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                delegate = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new AssertionError(); // The system has no TLS. Just give up.
            }
        }

        /**
         * Wraps an existing factory as it is; sockets it creates still get the TLS version filter.
         */
        public TlsSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Sockets that are not SSL sockets are left alone. Example: a socket supporting TLSv1,
         * TLSv1.1 and TLSv1.2 ends with only TLSv1.2 enabled. A socket supporting neither listed
         * version keeps its default protocols, since an empty list is never set.
         */
        public static void enableTlsVersions(Socket socket) {
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
                List<String> enabled = new ArrayList<>();
                for (String version : TLS_VERSIONS) {
                    if (supported.contains(version)) {
                        enabled.add(version);
                    }
                }
                if (!enabled.isEmpty()) {
                    sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
                }
            }
        }

        /**
         * Cipher suites are delegated without filtering; only the protocol versions are
         * restricted.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        /**
         * Layered sockets over an existing connection get the same version filter.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException {
            Socket ss = delegate.createSocket(socket, host, port, autoClose);
            enableTlsVersions(ss);
            return ss;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            Socket socket = delegate.createSocket(host, port);
            enableTlsVersions(socket);
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                throws IOException {
            Socket socket = delegate.createSocket(host, port, localHost, localPort);
            enableTlsVersions(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            Socket socket = delegate.createSocket(host, port);
            enableTlsVersions(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort) throws IOException {
            Socket socket = delegate.createSocket(address, port, localHost, localPort);
            enableTlsVersions(socket);
            return socket;
        }

        /**
         * Even an unconnected socket is filtered, so the restriction is in place before the
         * handshake.
         */
        @Override
        public Socket createSocket() throws IOException {
            Socket socket = delegate.createSocket();
            enableTlsVersions(socket);
            return socket;
        }
    }

    /**
     * The trust manager and the socket factory come from one constructor call, so the factory
     * checks servers with this same trust manager.
     */
    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
