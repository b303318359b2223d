/*
 * A chain passes when some certificate in it is the pinned one, or verifies under the pinned key
 * and is in date, and every certificate before it verifies under the next one's key and is in
 * date. Client and server chains get the same test, and the pinned certificate is the only issuer
 * offered.
 */
package com.didichuxing.bigdata.dp.locsdk.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * LocationTransporter's trust manager: it trusts a chain only when the pinned certificate is in it
 * or signed one of its certificates; without a pinned certificate it trusts none.
 */
public class LocationTrustManager implements X509TrustManager {
    private final X509Certificate mPinned;

    public LocationTrustManager(X509Certificate pinned) {
        mPinned = pinned;
    }

    private void check(X509Certificate[] chain) throws CertificateException {
        if (mPinned == null) {
            throw new CertificateException("no pinned certificate");
        }
        // A null chain skips the search and is refused below.
        if (chain != null) {
            for (int i = 0; i < chain.length; i++) {
                X509Certificate cert = chain[i];
                if (mPinned.equals(cert) && linked(chain, i)) {
                    return;
                }
                try {
                    cert.verify(mPinned.getPublicKey());
                    cert.checkValidity();
                    if (linked(chain, i)) {
                        return;
                    }
                } catch (Exception ignored) {
                    // not signed by the pinned certificate: try the next one
                }
            }
        }
        throw new CertificateException("chain not signed by the pinned certificate");
    }

    /**
     * Checks chain[0..end-1], each signed by its successor and in date; end 0 has nothing to check
     * and passes. Example: for leaf, intermediate and root with the intermediate pinned, the
     * pinned match at i 1 runs linked(chain, 1), which verifies the leaf under the intermediate's
     * key.
     */
    private static boolean linked(X509Certificate[] chain, int end) {
        try {
            for (int k = 0; k < end; k++) {
                chain[k].verify(chain[k + 1].getPublicKey());
                chain[k].checkValidity();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        check(chain);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        check(chain);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mPinned == null ? new X509Certificate[0] : new X509Certificate[]{mPinned};
    }
}
