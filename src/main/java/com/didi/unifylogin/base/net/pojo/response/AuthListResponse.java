package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class AuthListResponse extends BaseResponse {

    /** The third-party channels the passport knows and whether the account is bound to each. */
    @com.google.gson.annotations.SerializedName("auth_list")
    public java.util.List<Auth> authList;

    public static class Auth implements java.io.Serializable {
        public String channel;
        /** 1: bound. */
        public int status;

        public String getChannel() {
            return channel;
        }

        public int getStatus() {
            return status;
        }
    }
}
