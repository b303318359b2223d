/*
 * Parameters made of an auth channel, method, operator, ticket and id token, each with a getter
 * and a setter that returns this. The fields match CtrolAuthParam, but this class has no device
 * hash field, so the shared values come only from BaseParam.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAuthListParam extends BaseParam implements Serializable {
    /**
     * This field and idToken go out as auth_channel and id_token, while method, operator and
     * ticket keep their Java names.
     */
    @SerializedName("auth_channel")
    public String authChannel;
    public String method;
    public String operator;
    public String ticket;
    @SerializedName("id_token")
    public String idToken;

    public GetAuthListParam(Context context, int sceneTag) {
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

    public GetAuthListParam setAuthChannel(String authChannel) {
        this.authChannel = authChannel;
        return this;
    }

    public GetAuthListParam setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public GetAuthListParam setMethod(String method) {
        this.method = method;
        return this;
    }

    public GetAuthListParam setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public GetAuthListParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
