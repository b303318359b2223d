/*
 * Holds the passport's answer to QR-code generation: the base errno and error, plus a nested data
 * object with the session id and the redirect address.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;
/**
 * The passport's answer to the request of the same name.
 */
public class GenerateQRCodeResponse extends BaseResponse {

    /**
     * Gson leaves this null when the answer has no data object, so read it only after checking
     * errno and null.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("qr_code_redirect")
        public String redirectUrl;

        public String getSessionId() {
            return sessionId;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
