package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetCaptchaParam extends BaseParam {

    public GetCaptchaParam(Context context) {
        this(context, -1);
    }

    public GetCaptchaParam(Context context, int scene) {
        super(context, scene);
    }
}
