package com.didi.didipay.pay.net.response;

import org.json.JSONObject;

/**
 * The wallet user-center's answer: errno 0 is success; data is the answer's payload.
 */
public class DidipayVerifyBaseResponse {
    public int errno;
    public String errmsg;
    public JSONObject data;

    public boolean isSuccess() {
        return errno == 0;
    }
}
