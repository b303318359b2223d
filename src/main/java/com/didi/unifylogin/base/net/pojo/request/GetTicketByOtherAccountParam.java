/*
 * Carries a token and a login_from number on top of BaseParam's fields. Both are set by setters
 * that return this so calls chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetTicketByOtherAccountParam extends BaseParam {

    public GetTicketByOtherAccountParam(Context context) {
        this(context, -1);
    }

    public GetTicketByOtherAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public String token;
    /**
     * Left unset, loginFrom stays 0, Java's default for an int, and is still a field of the
     * request.
     */
    @com.google.gson.annotations.SerializedName("login_from")
    public int loginFrom;

    public GetTicketByOtherAccountParam setToken(String token) {
        this.token = token;
        return this;
    }

    public GetTicketByOtherAccountParam setLoginFrom(int loginFrom) {
        this.loginFrom = loginFrom;
        return this;
    }
}
