/*
 * Request for a new-user appeal that pairs a code with a verify session id, which is sent as
 * verify_session_id. Both setters return this so they can be chained.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUserAppealParam extends BaseParam implements Serializable {

    /**
     * This field has no SerializedName, so it is keyed by its field name, code.
     */
    public String code;

    @SerializedName("verify_session_id")
    public String verifySessionId;

    public NewUserAppealParam(Context context, int scene) {
        super(context, scene);
    }

    public NewUserAppealParam setCode(String code) {
        this.code = code;
        return this;
    }

    public NewUserAppealParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }
}
