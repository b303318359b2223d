/*
 * Personal-info verification request with verify data, a session id and a type, each sent under a
 * snake_case key. The setters can be chained, and the getters return the data and the session id
 * but not the type.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyPersonInfoParam extends BaseParam implements Serializable {

    @SerializedName("verify_data")
    public String verifyData;

    @SerializedName("verify_session_id")
    public String verifySessionId;

    /**
     * The fields are public, so callers can also write them directly without going through the
     * setters.
     */
    @SerializedName("verify_type")
    public String verifyType;

    public VerifyPersonInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public String getVerifyData() {
        return verifyData;
    }

    public String getVerifySessionId() {
        return verifySessionId;
    }

    public VerifyPersonInfoParam setVerifyData(String verifyData) {
        this.verifyData = verifyData;
        return this;
    }

    public VerifyPersonInfoParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }

    public VerifyPersonInfoParam setVerifyType(String verifyType) {
        this.verifyType = verifyType;
        return this;
    }
}
