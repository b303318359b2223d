/*
 * Parameters carrying a QR code signature, sent as qr_code_sign, and a ticket, plus the device
 * hash and location inherited from BaseSensitiveParam; setters return this so calls chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ConfirmQRParam extends BaseSensitiveParam {

    @SerializedName("qr_code_sign")
    public String codeSign;
    public String ticket;

    public ConfirmQRParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public String getCodeSign() {
        return codeSign;
    }

    public ConfirmQRParam setCodeSign(String codeSign) {
        this.codeSign = codeSign;
        return this;
    }

    public ConfirmQRParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
