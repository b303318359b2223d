package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;
/**
 * The passport's answer to the request of the same name.
 */
public class QRCodeStatusResponse extends BaseResponse {

    public Data data;
    /** The session a confirmed code (status 3) logged in. */
    @SerializedName("login_data")
    public BaseLoginSuccessResponse loginData;

    public Data getData() {
        return data;
    }

    public BaseLoginSuccessResponse getLoginData() {
        return loginData;
    }

    public static class Data {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
