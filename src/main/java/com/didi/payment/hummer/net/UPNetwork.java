package com.didi.payment.hummer.net;

import com.didi.payment.base.net.HttpError;

/**
 * The cashier's network module: the line it logs and tracks for a failed request.
 */
public final class UPNetwork {

    private UPNetwork() {
    }

    public static String getErrMsg(HttpError error, String url) {
        return "request " + url + " failed" + (error == null ? "" : ": " + error.code + " " + error.msg);
    }
}
