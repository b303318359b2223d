package org.foundation.kit.rpc;

/** The status line of an answer besides its code: the protocol (e.g. "http/1.1") and the reason phrase. */
public class ResponseInfo {

    public final String protocol;
    public final String reason;

    public ResponseInfo(String protocol, String reason) {
        this.protocol = protocol;
        this.reason = reason;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getReason() {
        return reason;
    }
}
