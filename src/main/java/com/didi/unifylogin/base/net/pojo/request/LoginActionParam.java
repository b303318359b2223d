package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of the passport request of the same name: the ticket of the login just made (r) and the action
 * data a page handed on (q).
 */
public class LoginActionParam extends BaseParam {

    public String ticket;
    @SerializedName("action_data")
    public String actionData;

    public LoginActionParam(Context context) {
        this(context, -1);
    }

    public LoginActionParam(Context context, int scene) {
        super(context, scene);
    }

    public LoginActionParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public LoginActionParam setActionData(String actionData) {
        this.actionData = actionData;
        return this;
    }
}
