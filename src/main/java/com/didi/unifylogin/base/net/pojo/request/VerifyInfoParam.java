/*
 * Request that carries only a verify session id, which is sent as verify_session_id.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInfoParam extends BaseParam implements Serializable {

    @SerializedName("verify_session_id")
    public String verifySessionId;

    public VerifyInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public String getVerifySessionId() {
        return verifySessionId;
    }

    /**
     * Returns void, so unlike most setters in this package it cannot be chained.
     */
    public void setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
    }
}
