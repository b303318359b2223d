package com.didi.hawiinav.http;

/**
 * Stand-in for the maker's request-signing and answer-decrypting library, which cannot be had. It is used only when
 * HostConstant.ISENCRYPT is on, which it is not here; it refuses.
 */
public final class lsleskeiskm {

    private lsleskeiskm() {
    }

    public static String zcmsdlfljwpkssd(byte[] data) {
        throw new UnsupportedOperationException("request signing is not available");
    }

    public static byte[] skciopqnmqwpdmc(byte[] data) {
        throw new UnsupportedOperationException("answer decryption is not available");
    }
}
