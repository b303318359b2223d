/*
 * Authorization parameters made of an auth channel, method, operator, ticket and id token, each
 * with a getter and a chained setter. Unlike GetAuthListParam it also carries a device hash, but
 * it extends BaseParam rather than BaseSensitiveParam, so it has no location fields.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import e.g.c1.c.security.DeviceIdHelper;

import java.io.Serializable;

public class CtrolAuthParam extends BaseParam implements Serializable {

    @SerializedName("auth_channel")
    public String authChannel;
    public String method;
    public String operator;
    public String ticket;
    @SerializedName("id_token")
    public String idToken;
    /**
     * Java runs this field initializer after the super constructor returns, so the hash is read
     * once per instance, and no setter changes it afterwards.
     */
    public String ddfp = DeviceIdHelper.getDeviceHash();


    public CtrolAuthParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public String getAuthChannel() {
        return authChannel;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getMethod() {
        return method;
    }

    public String getOperator() {
        return operator;
    }

    public String getTicket() {
        return ticket;
    }

    public CtrolAuthParam setAuthChannel(String authChannel) {
        this.authChannel = authChannel;
        return this;
    }

    public CtrolAuthParam setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public CtrolAuthParam setMethod(String method) {
        this.method = method;
        return this;
    }

    public CtrolAuthParam setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public CtrolAuthParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
