/*
 * Account sign-off request that holds a reason and a ticket, filled through chained setters.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注销账号 Param
 */
public class SignOffParam extends BaseParam implements Serializable {

    /**
     * The Java name says sign-out, but the JSON key is sign_reason.
     */
    @SerializedName("sign_reason")
    public String signOutReason;

    public String ticket;

    public SignOffParam(Context context, int scene) {
        super(context, scene);
    }

    public SignOffParam setSignOutReason(String signOutReason) {
        this.signOutReason = signOutReason;
        return this;
    }

    public SignOffParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
