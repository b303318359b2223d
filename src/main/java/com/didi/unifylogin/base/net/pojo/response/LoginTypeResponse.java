package com.didi.unifylogin.base.net.pojo.response;

/**
 * The login type the passport recommends for this device, and its extra data.
 */
public class LoginTypeResponse extends BaseResponse {
    public int login_type;
    public String login_type_extra;
    /** When the passport answered ("yyyy-MM-dd HH:mm:ss"). */
    public String request_time;

    public String getRequestTime() {
        return request_time;
    }

    public int getLoginType() {
        return login_type;
    }

    public String getLoginTypeExtra() {
        return login_type_extra;
    }
}
