package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class VerifySlideParam extends BaseParam {

    public VerifySlideParam(Context context) {
        this(context, -1);
    }

    public VerifySlideParam(Context context, int scene) {
        super(context, scene);
    }
}
