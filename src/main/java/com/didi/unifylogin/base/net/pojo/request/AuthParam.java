package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class AuthParam extends BaseParam {

    public AuthParam(Context context) {
        this(context, -1);
    }

    public AuthParam(Context context, int scene) {
        super(context, scene);
    }
}
