package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class ResetEmailParam extends BaseParam {

    public ResetEmailParam(Context context) {
        this(context, -1);
    }

    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
    }
}
