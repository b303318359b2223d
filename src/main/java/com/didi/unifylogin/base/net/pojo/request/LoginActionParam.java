package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class LoginActionParam extends BaseParam {

    public LoginActionParam(Context context) {
        this(context, -1);
    }

    public LoginActionParam(Context context, int scene) {
        super(context, scene);
    }
}
