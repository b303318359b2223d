/*
 * Carries the phone number, plain or encrypted, for a captcha request. The one-argument
 * constructor falls back to scene -1.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetCaptchaParam extends BaseParam {

    public String cell;
    @com.google.gson.annotations.SerializedName("cell_encrypted")
    public String cellEncrypted;

    public GetCaptchaParam(Context context) {
        this(context, -1);
    }

    public GetCaptchaParam(Context context, int scene) {
        super(context, scene);
    }

    public GetCaptchaParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    /**
     * Though named setEncodedCell, it fills cellEncrypted, which is written as cell_encrypted.
     */
    public GetCaptchaParam setEncodedCell(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }
}
