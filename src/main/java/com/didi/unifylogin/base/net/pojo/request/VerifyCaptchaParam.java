/*
 * Carries a captcha check: the number in plain or encrypted form and the text read from the
 * picture. It keeps GetCaptchaParam's number fields and setter names and adds captchaCode.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class VerifyCaptchaParam extends BaseParam {

    public String cell;
    @com.google.gson.annotations.SerializedName("cell_encrypted")
    public String cellEncrypted;
    /** The text the user read from the picture. */
    @com.google.gson.annotations.SerializedName("captcha_code")
    public String captchaCode;

    /**
     * -1 when no scene is given, the number LoginScene uses for SCENE_UNDEFINED.
     */
    public VerifyCaptchaParam(Context context) {
        this(context, -1);
    }

    public VerifyCaptchaParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyCaptchaParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    /**
     * Named setEncodedCell, as in GetCaptchaParam, yet it fills cellEncrypted, written as
     * cell_encrypted.
     */
    public VerifyCaptchaParam setEncodedCell(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public VerifyCaptchaParam setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }
}
