package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class VerifyCaptchaParam extends BaseParam {

    public VerifyCaptchaParam(Context context) {
        this(context, -1);
    }

    public VerifyCaptchaParam(Context context, int scene) {
        super(context, scene);
    }
}
