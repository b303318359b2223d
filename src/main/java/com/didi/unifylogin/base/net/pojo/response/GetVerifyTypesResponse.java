package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name: how the account is to be checked before a change (errno
 * 41077: no check is needed).
 */
public class GetVerifyTypesResponse extends BaseResponse {

    public Data data;

    public Data getData() {
        return data;
    }

    /** The check: its type and what a verification SDK needs for it. */
    public static class Data implements java.io.Serializable {
        public int type;
        public String name;
        public String token;
        public String code;
    }
}
