package ext.net.http.transport;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The socket and TLS settings an RPC service's transport uses (named by the service's CertAnnotation); a null
 * value leaves the client's default in place.
 */
public interface DebugLogView {

    SocketFactory getSocketFactory();

    TrustManager getTrustManager();

    SSLSocketFactory getSslSocketFactory();

    HostnameVerifier getHostnameVerifier();
}
