package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class VerifyOrderParam extends BaseParam {

    public VerifyOrderParam(Context context) {
        this(context, -1);
    }

    public VerifyOrderParam(Context context, int scene) {
        super(context, scene);
    }
}
